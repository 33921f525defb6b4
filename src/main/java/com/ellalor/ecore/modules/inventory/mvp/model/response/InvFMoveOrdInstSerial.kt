/*
 * Holds one serial-number instruction row of an inventory move order. Gson maps it from JSON keys,
 * and Parcelize lets it pass between Android components. The helper methods turn a null inventory
 * code into an empty string.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class InvFMoveOrdInstSerial(
    val IF_MOISStatus: String? = "",
    val IF_MONo: String? = "",

    @SerializedName("InvCodeIn") var invCodeIn: String? = "",
    @SerializedName("InvCodeOut") var invCodeOut: String? = "",
    val LogLUBy: String? = "",
    val LogLUDTimeUTC: String? = "",
    @SerializedName("NetworkID") var networkID: Long? = 0L,
    @SerializedName("ProductCode") var productCode: String? = "",
    @SerializedName("ProductLotNo") var productLotNo: String? = "",
    @SerializedName("SerialNo") var serialNo: String? = "",
    val mp_FlagLot: String? = "",
    val mp_FlagSerial: String? = "",
    val mp_ProductCode: String? = "",
    val mp_ProductCodeUser: String? = "",
    val mp_ProductName: String? = "",
    val mp_ProductNameEN: String? = ""):Parcelable {
    /**
     * Returns the source inventory code, or an empty string if InvCodeOut was null in the JSON.
     */
    fun moveInvOut() = invCodeOut ?: ""
    /**
     * Returns the target inventory code in the same way, using InvCodeIn.
     */
    fun moveInvIn() = invCodeIn ?: ""

}
