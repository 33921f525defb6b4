package com.ellalor.ecore.modules.inventory.mvp.model.body

/**
 * Every field is nullable with a non-null default, so a missing key keeps its default but an
 * explicit null still lands as null.
 */
class InventoryOut(
    var IF_InvOutNo: String? = "",
    var NetworkID:Long? = 0L,
    var OrgID:Long? = 0L,
    var InvOutType:String? = "",
    var InvCodeOut:String? = "",
    var CustomerCode:String? = "",
    var OrderNo:String? = "",
    var OrderType:String? = "",
    var OrderNoSys:String? = "",
    var RefNoSys:String? = "",
    var RefNo:String? = "",
    var RefType:String? = "",
    var UseReceive:String? = "",
    var TotalValOut:Double? = 0.0,
    var TotalValOutDesc:Double? = 0.0,
    var TotalValOutAfterDesc:Double? = 0.0,
    var CreateDTimeUTC:String? = "",
    var CreateBy:String? = "",
    var ApprDTimeUTC:String? = "",
    var ApprBy:String? = "",
    var IF_InvOutStatus:String? = "",
    var Remark:String? = "",
    var mct_CustomerCode:String? = "",
    var mct_CustomerName:String? = "",
    var mp_ProductName:String? = "",
    var miot_InvOutTypeName:String? = "",
    var mii_InvName:String? = "",
    var InvFCFOutCode01:String = "",
    var InvFCFOutCode02:String = "",
    var InvFCFOutCode03:String = ""
){
    /**
     * The accessors below fold null to "" or 0L so callers never have to check for null.
     */
    fun invOutNo():String{
        return IF_InvOutNo ?: ""
    }

    fun networdId(): Long{
        return NetworkID ?: 0L
    }

    fun orgId(): Long {
        return OrgID ?: 0L
    }

    fun orderNo():String{
        return OrderNo ?: ""
    }

    fun refNo():String {
        return RefNo ?: ""
    }

    fun invOutStatus(): String{
        return IF_InvOutStatus ?: ""
    }

    fun customerName():String{
        return mct_CustomerName ?: ""
    }

    /**
     * CustomerCode and mct_CustomerCode are separate fields, read by customerCodeSys() and
     * customerCode() respectively.
     */
    fun customerCodeSys():String {
        return CustomerCode ?: ""
    }

    fun customerCode():String {
        return mct_CustomerCode ?: ""
    }

    fun remark(): String {
        return Remark ?: ""
    }
}
