/*
 * Describes one entry of the info list: error code, flags, signature, remark and transaction id,
 * all as non-null strings.
 */
package com.ellalor.ecore.modules.account.mvp.model

data class LstCKDTSysInfo(
    val DigitalSignature: String,
    val ErrorCode: String,
    val FlagCompress: String,
    val FlagEncrypt: String,
    val FlagWarning: String,
    val Remark: String,
    val Tid: String
)
