/*
 * Plain record of string fields, where only Remark may be null.
 */
package com.ellalor.ecore.modules.qinvoice.mvp.model

data class LstCKDTSysInfo(
    val DigitalSignature: String,
    val ErrorCode: String,
    val FlagCompress: String,
    val FlagEncrypt: String,
    val FlagWarning: String,
    val Remark: String? = "",
    val Tid: String
){
    /**
     * A null Remark reads as an empty string.
     */
    val seq: String get() = Remark?:""
}
