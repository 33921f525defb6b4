/*
 * Holds system error, info and warning lists; url returns the info list, never null.
 */
package com.ellalor.ecore.modules.qinvoice.mvp.model

data class CKDTSys(
    val Lst_c_K_DT_SysError: List<Any>,
    val Lst_c_K_DT_SysInfo: ArrayList<LstCKDTSysInfo>? = ArrayList(),
    val Lst_c_K_DT_SysWarning: List<Any>
) {
    /**
     * Falls back to a fresh empty list when the info field is null.
     */
    val url: ArrayList<LstCKDTSysInfo> get() {
        return Lst_c_K_DT_SysInfo ?: ArrayList()
    }
}
