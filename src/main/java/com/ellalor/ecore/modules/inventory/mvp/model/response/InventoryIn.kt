/*
 * Holds one inventory-in record as decoded by Gson from a JSON response, with every property
 * nullable and mutable. Callers read most values through the no-argument functions, which turn a
 * null value into an empty string, so display and comparison code needs no null checks. Properties
 * with a @SerializedName are matched to the JSON key given there. The others have no annotation,
 * so under Gson's default naming their key is the property name exactly as written.
 * mct_CustomerName, createDTimeUTC, CreateBy and apprDTimeUTC have no accessor and can still be
 * null when read directly.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

class InventoryIn(
    var IF_InvInNo:String?,
    @SerializedName("NetworkID") var networkID:String?,
    @SerializedName("OrgID") var orgID:String?,
    @SerializedName("InvInType") var invInType:String?,
    @SerializedName("InvCodeIn") var invCodeIn:String?,
    @SerializedName("CustomerCode") var customerCode:String?,
    var mct_CustomerName:String?,
    @SerializedName("InvoiceNo") var invoiceNo:String?,
    @SerializedName("OrderNo") var orderNo:String?,
    var OrderType:String?,
    var UserDeliver:String?,
    @SerializedName("TotalValIn") var totalValIn:String?,
    @SerializedName("TotalValInDesc") var totalValInDesc:String?,
    @SerializedName("TotalValInAfterDesc") var totalValInAfterDesc:String?,
    @SerializedName("CreateDTimeUTC") var createDTimeUTC:String?,
    var CreateBy:String?,
    var FlagQR:String?,
    var IF_InvInStatus:String?,
    @SerializedName("Remark") var remark:String?,
    @SerializedName("ApprDTimeUTC") var apprDTimeUTC:String? = "",
) {
    /**
     * Every accessor below follows one rule: a null property yields "", so to a caller an absent
     * key looks the same as an empty value.
     */
    fun inventoryInNo(): String {
        return IF_InvInNo?:""
    }

    fun networkId(): String {
        return networkID?:""
    }

    fun orgId(): String {
        return orgID?:""
    }

    fun invInType(): String {
        return invInType?:""
    }

    fun invCodeIn(): String {
        return invCodeIn?:""
    }

    fun customerCode(): String {
        return customerCode?:""
    }

    fun invoiceNo(): String {
        return invoiceNo?:""
    }

    fun orderNo(): String {
        return orderNo?:""
    }

    fun orderType(): String {
        return OrderType?:""
    }

    fun userDeliver(): String {
        return UserDeliver?:""
    }

    fun totalValIn(): String {
        return totalValIn?:""
    }

    fun totalValInDesc(): String {
        return totalValInDesc?:""
    }

    fun totalValInAfterDesc(): String {
        return totalValInAfterDesc?:""
    }

    fun flagQR(): String {
        return FlagQR?:""
    }

    fun invInStatus(): String {
        return IF_InvInStatus?:""
    }

    fun remark(): String {
        return remark?:""
    }
}
