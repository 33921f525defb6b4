package com.ellalor.ecore.modules.inventory.mvp.model.body

/**
 * Every property has a default, so an empty instance can be built and filled field by field. The
 * var fields can change after construction; the val fields keep their constructor or default
 * value. Strings default to empty and totals to 0.0, so an unset field is never null.
 */
class InventoryIn(
    var IF_InvInNo: String= "",
    var NetworkID: Long =0,
    var OrgID: Long =0,
    var InvInType: String="",
    var InvCodeIn: String= "",
    var CustomerCode: String= "",
    var InvoiceNo: String="",
    var OrderNo: String="",
    var OrderType: String="",
    var UserDeliver: String="",
    var TotalValIn: Double=0.0,
    var TotalValInDesc: Double=0.0,
    var TotalValInAfterDesc: Double=0.0,
    var Remark: String="",
    var IF_InvInStatus: String="",
    val ApprBy: String="",
    val ApprDTimeUTC: String="",
    val CreateBy: String="",
    val CreateDTimeUTC: String="",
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
    var InvFCFInCode01: String="",
    var InvFCFInCode02: String="",
    var InvFCFInCode03: String="",
    )
