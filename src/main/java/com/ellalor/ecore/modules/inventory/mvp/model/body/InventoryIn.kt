/*
 * Holds one inventory-in record as a plain data object that Gson maps to and from JSON. Annotated
 * properties are read from and written to the capitalised key named in @SerializedName.
 * Unannotated ones such as IF_InvInNo, OrderType or mp_ProductCode use their own Kotlin name as
 * the key, so renaming them changes the JSON format.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor. Gson uses it, and any
 * key missing from the JSON keeps its empty string or zero. The val properties are read-only in
 * Kotlin code, but Gson still fills them through reflection.
 */
class InventoryIn(
    var IF_InvInNo: String= "",
    @SerializedName("NetworkID") var networkID: Long =0,
    @SerializedName("OrgID") var orgID: Long =0,
    @SerializedName("InvInType") var invInType: String="",
    @SerializedName("InvCodeIn") var invCodeIn: String= "",
    @SerializedName("CustomerCode") var customerCode: String= "",
    @SerializedName("InvoiceNo") var invoiceNo: String="",
    @SerializedName("OrderNo") var orderNo: String="",
    var OrderType: String="",
    var UserDeliver: String="",
    @SerializedName("TotalValIn") var totalValIn: Double=0.0,
    @SerializedName("TotalValInDesc") var totalValInDesc: Double=0.0,
    @SerializedName("TotalValInAfterDesc") var totalValInAfterDesc: Double=0.0,
    @SerializedName("Remark") var remark: String="",
    var IF_InvInStatus: String="",
    val ApprBy: String="",
    @SerializedName("ApprDTimeUTC") val apprDTimeUTC: String="",
    val CreateBy: String="",
    @SerializedName("CreateDTimeUTC") val createDTimeUTC: String="",
    val FlagQR: String="",
    val LUBy: String="",
    val LUDTimeUTC: String="",
    val LogLUBy: String="",
    val LogLUDTimeUTC: String="",
    val mct_CustomerCode: String="",
    val mct_CustomerName: String="",
    val mp_FlagLot: String="",
    val mp_FlagSerial: String="",
    val mp_ProductCode: String="",
    val mp_ProductCodeBase: String="",
    val mp_ProductCodeUser: String="",
    var miit_InvInTypeName: String="",
    var mii_InvName: String="",
    val mp_ProductName: String="",
    @SerializedName("InvFCFInCode01") var invFCFInCode01: String="",
    @SerializedName("InvFCFInCode02") var invFCFInCode02: String="",
    @SerializedName("InvFCFInCode03") var invFCFInCode03: String="",
    )
