package com.ellalor.ecore.modules.inventory.mvp.model.response

/**
 * Response row for one inventory-in record. Every field is nullable, and the accessors below turn
 * a missing value into an empty string so the UI never handles null.
 */
class InventoryIn(
    var IF_InvInNo:String?,
    var NetworkID:String?,
    var OrgID:String?,
    var InvInType:String?,
    var InvCodeIn:String?,
    var CustomerCode:String?,
    var mct_CustomerName:String?,
    var InvoiceNo:String?,
    var OrderNo:String?,
    var OrderType:String?,
    var UserDeliver:String?,
    var TotalValIn:String?,
    var TotalValInDesc:String?,
    var TotalValInAfterDesc:String?,
    var CreateDTimeUTC:String?,
    var CreateBy:String?,
    var FlagQR:String?,
    var IF_InvInStatus:String?,
    var Remark:String?,
    var ApprDTimeUTC:String? = "",
) {
    /**
     * Each accessor returns "" for a null field. That means a missing value and an empty one
     * cannot be told apart here.
     */
    fun inventoryInNo(): String {
        return IF_InvInNo?:""
    }

    fun networkId(): String {
        return NetworkID?:""
    }

    fun orgId(): String {
        return OrgID?:""
    }

    fun invInType(): String {
        return InvInType?:""
    }

    fun invCodeIn(): String {
        return InvCodeIn?:""
    }

    fun customerCode(): String {
        return CustomerCode?:""
    }

    fun invoiceNo(): String {
        return InvoiceNo?:""
    }

    fun orderNo(): String {
        return OrderNo?:""
    }

    fun orderType(): String {
        return OrderType?:""
    }

    fun userDeliver(): String {
        return UserDeliver?:""
    }

    /**
     * The totals stay strings. Callers must parse them before doing arithmetic, and "" will not
     * parse as a number.
     */
    fun totalValIn(): String {
        return TotalValIn?:""
    }

    fun totalValInDesc(): String {
        return TotalValInDesc?:""
    }

    fun totalValInAfterDesc(): String {
        return TotalValInAfterDesc?:""
    }

    fun flagQR(): String {
        return FlagQR?:""
    }

    fun invInStatus(): String {
        return IF_InvInStatus?:""
    }

    fun remark(): String {
        return Remark?:""
    }
}
