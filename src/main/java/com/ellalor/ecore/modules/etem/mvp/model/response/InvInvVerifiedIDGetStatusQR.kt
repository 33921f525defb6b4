/*
 * Holds one QR status entry taken from a reply.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

data class InvInvVerifiedIDGetStatusQR(
    val FlagIn: String,
    val FlagOut: String,
    val ObjectQRMix: String,
    val TotalQtyIDNo: Int,
    val QRMixType: String,
    val ObjectQRMapMix: String? = ""
){
    /**
     * A JSON null can still land in the field, so null becomes empty here.
     */
    fun objectQRMapMix(): String {
        return ObjectQRMapMix ?: ""
    }
}
