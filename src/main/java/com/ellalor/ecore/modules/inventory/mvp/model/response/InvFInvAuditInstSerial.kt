/*
 * Holds one audited serial-number record filled by Gson. Unlike the lot model, it is not
 * Parcelable. Since every parameter has a default, JSON keys that are absent stay "".
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

data class InvFInvAuditInstSerial(
    val FlagExist: String? = "",
    val IF_InvAudNo: String? = "",
    val IF_InvAuditISStatus: String? = "",
    @SerializedName("InvCodeActual") var invCodeActual: String? = "",
    @SerializedName("InvCodeInit") val invCodeInit: String? = "",
    @SerializedName("InventoryAction") val inventoryAction: String? = "",
    val LogLUBy: String? = "",
    val LogLUDTimeUTC: String? = "",
    @SerializedName("ProductCode") var productCode: String? = "",
    @SerializedName("ProductLotNo") var productLotNo: String? = "",
    @SerializedName("SerialNo") var serialNo: String? = ""
)
