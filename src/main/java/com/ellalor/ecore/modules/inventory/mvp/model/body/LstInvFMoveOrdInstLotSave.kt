/*
 * Describes one lot-numbered product quantity moving between two inventory codes, as a Gson body
 * whose JSON keys are set by each SerializedName.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so an instance can be built with no arguments.
 */
data class LstInvFMoveOrdInstLotSave(
    @SerializedName("InvCodeIn") val invCodeIn: String = "",
    @SerializedName("InvCodeOut") val invCodeOut: String = "",
    @SerializedName("NetworkID") val networkID: Long = 0,
    @SerializedName("ProductCode") val productCode: String = "",
    @SerializedName("ProductLotNo") val productLotNo: String = "",
    @SerializedName("Qty") val qty: Float = 0f)
