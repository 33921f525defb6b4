package com.ellalor.ecore.modules.lqdms.mvp.model.response

data class CKDTSysInfo(
    val DigitalSignature:String?= "",
    val ErrorCode:String?= "",
    val FlagCompress:String?= "",
    val FlagEncrypt:String?= "",
    val FlagWarning:String?= "",
    val Remark:String?= "",
    val Tid:String?= ""
){
    /**
     * Returns Remark, or an empty string when it is null, so callers never get null.
     */
    fun getSeq(): String {
        return Remark?:""
    }
}
