/*
 * Describes one serial-numbered product unit moving between two inventory codes, as a Gson body
 * keyed by each SerializedName.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

/**
 * Unlike the lot record, each row is one serial number and carries no quantity.
 */
data class LstInvFMoveOrdInstSerialSave(
    @SerializedName("InvCodeIn") val invCodeIn: String = "",
    @SerializedName("InvCodeOut") val invCodeOut: String = "",
    @SerializedName("NetworkID") val networkID: Long = 0,
    @SerializedName("ProductCode") val productCode: String = "",
    @SerializedName("ProductLotNo") val productLotNo: String = "",
    @SerializedName("SerialNo") val serialNo: String = "")
