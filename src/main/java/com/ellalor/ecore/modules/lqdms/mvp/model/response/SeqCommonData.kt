/*
 * Holds system error, info and warning lists; infor returns the info list or a new empty one.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

data class SeqCommonData(
        val Lst_c_K_DT_SysError: List<Any>,
        val Lst_c_K_DT_SysInfo: ArrayList<CKDTSysInfo>? = arrayListOf(),
        val Lst_c_K_DT_SysWarning: List<Any>
) {
    val infor: ArrayList<CKDTSysInfo> get() {
        return Lst_c_K_DT_SysInfo ?: arrayListOf()
    }
}
