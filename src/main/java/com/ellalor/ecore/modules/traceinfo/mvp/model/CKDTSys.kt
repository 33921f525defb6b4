package com.ellalor.ecore.modules.traceinfo.mvp.model

/**
 * The info list may arrive null, and callers should read it through url.
 */
data class CKDTSys(
    val Lst_c_K_DT_SysError: List<Any>,
    val Lst_c_K_DT_SysInfo: ArrayList<LstCKDTSysInfo>? = arrayListOf(),
    val Lst_c_K_DT_SysWarning: List<Any>
){
    // Info list, or an empty list when none was received
    val url: ArrayList<LstCKDTSysInfo> get() = Lst_c_K_DT_SysInfo ?: arrayListOf()
}
