/*
 * Holds string codes and flags of a response object; seq returns the Remark value, or an empty
 * string when it is null.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

data class CKDTSysInfo(
    val DigitalSignature:String?= "",
    val ErrorCode:String?= "",
    val FlagCompress:String?= "",
    val FlagEncrypt:String?= "",
    val FlagWarning:String?= "",
    @SerializedName("Remark") val remark:String?= "",
    val Tid:String?= ""
){
    val seq: String get() {
        return remark?:""
    }
}
