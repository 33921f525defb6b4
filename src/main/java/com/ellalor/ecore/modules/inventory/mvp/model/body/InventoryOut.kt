/*
 * Outbound inventory record mapped from JSON, with most keys set by @SerializedName. Nearly every
 * field is nullable with an empty or zero default, and the accessor functions below turn nulls
 * into "" or 0L so callers get non-null values. The three InvFCFOutCode fields are non-nullable
 * and have no accessor.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

class InventoryOut(
    @SerializedName("IF_InvOutNo") var iF_InvOutNo: String? = "",
    @SerializedName("NetworkID") var networkID:Long? = 0L,
    @SerializedName("OrgID") var orgID:Long? = 0L,
    @SerializedName("InvOutType") var invOutType:String? = "",
    @SerializedName("InvCodeOut") var invCodeOut:String? = "",
    @SerializedName("CustomerCode") var customerCode:String? = "",
    @SerializedName("OrderNo") var orderNo:String? = "",
    var OrderType:String? = "",
    var OrderNoSys:String? = "",
    @SerializedName("RefNoSys") var refNoSys:String? = "",
    @SerializedName("RefNo") var refNo:String? = "",
    @SerializedName("RefType") var refType:String? = "",
    var UseReceive:String? = "",
    @SerializedName("TotalValOut") var totalValOut:Double? = 0.0,
    @SerializedName("TotalValOutDesc") var totalValOutDesc:Double? = 0.0,
    @SerializedName("TotalValOutAfterDesc") var totalValOutAfterDesc:Double? = 0.0,
    @SerializedName("CreateDTimeUTC") var createDTimeUTC:String? = "",
    var CreateBy:String? = "",
    @SerializedName("ApprDTimeUTC") var apprDTimeUTC:String? = "",
    var ApprBy:String? = "",
    @SerializedName("IF_InvOutStatus") var iF_InvOutStatus:String? = "",
    @SerializedName("Remark") var remark:String? = "",
    var mct_CustomerCode:String? = "",
    var mct_CustomerName:String? = "",
    var mp_ProductName:String? = "",
    var miot_InvOutTypeName:String? = "",
    var mii_InvName:String? = "",
    @SerializedName("InvFCFOutCode01") var invFCFOutCode01:String = "",
    @SerializedName("InvFCFOutCode02") var invFCFOutCode02:String = "",
    @SerializedName("InvFCFOutCode03") var invFCFOutCode03:String = ""
){
    // Like the other accessors, returns the stored value or an empty string when it is null.
    fun invOutNo():String{
        return iF_InvOutNo ?: ""
    }

    // Falls back to 0L when NetworkID is null; orgId does the same for OrgID.
    fun networdId(): Long{
        return networkID ?: 0L
    }

    fun orgId(): Long {
        return orgID ?: 0L
    }

    fun orderNo():String{
        return orderNo ?: ""
    }

    fun refNo():String {
        return refNo ?: ""
    }

    fun invOutStatus(): String{
        return iF_InvOutStatus ?: ""
    }

    fun customerName():String{
        return mct_CustomerName ?: ""
    }

    // Reads customerCode, the CustomerCode key, whereas customerCode() below reads
    // mct_CustomerCode; the two can differ.
    fun customerCodeSys():String {
        return customerCode ?: ""
    }

    // Returns mct_CustomerCode, so calling customerCode() does not return the customerCode
    // property.
    fun customerCode():String {
        return mct_CustomerCode ?: ""
    }

    fun remark(): String {
        return remark ?: ""
    }
}
