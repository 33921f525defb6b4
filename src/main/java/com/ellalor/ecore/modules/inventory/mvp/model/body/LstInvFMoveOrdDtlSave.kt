/*
 * Describes one product line to save in a move order, naming an out and an in inventory code;
 * non-null defaults fill any field left unset.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

data class LstInvFMoveOrdDtlSave(
    @SerializedName("InvCodeIn") val invCodeIn: String = "",
    @SerializedName("InvCodeOut") val invCodeOut: String = "",
    @SerializedName("NetworkID") val networkID: Long = 0L,
    @SerializedName("OrgID") val orgID: Long = 0L,
    @SerializedName("ProductCode") val productCode: String = "",
    @SerializedName("Qty") val qty: Float = 0f,
    @SerializedName("Remark") val remark: String = "",
    @SerializedName("UnitCode") val unitCode: String = ""
)
