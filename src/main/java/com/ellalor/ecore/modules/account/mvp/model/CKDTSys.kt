/*
 * Groups the info, error and warning lists; warnings stay untyped as Any.
 */
package com.ellalor.ecore.modules.account.mvp.model

data class CKDTSys(
    val Lst_c_K_DT_SysInfo: List<LstCKDTSysInfo>,
    val Lst_c_K_DT_SysError: List<SysError>,
    val Lst_c_K_DT_SysWarning: List<Any>
)
