/*
 * Gson-mapped record of seven non-null strings; remark reads the JSON key "Remark" and the others
 * match their property names.
 */
package com.ellalor.ecore.modules.traceinfo.mvp.model

import com.google.gson.annotations.SerializedName

data class LstCKDTSysInfo(
        val DigitalSignature: String,
        val ErrorCode: String,
        val FlagCompress: String,
        val FlagEncrypt: String,
        val FlagWarning: String,
        @SerializedName("Remark") val remark: String,
        val Tid: String)
