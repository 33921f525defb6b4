/*
 * Mutable request body for an outbound form: vehicle, driver, customer, reference and transport
 * fields, all nullable strings that default to empty.
 */
package com.ellalor.ecore.modules.etem.mvp.model.body

/**
 * Unlike OutGenOutBody, each verified-ID list here is a single string rather than an array, and
 * every property is var, so callers can fill it in after construction.
 */
class OutGenInAndOutBody(
       var WAUserCode:String?="",
       var FormOutType:String?="",
       var InvOutCode:String?="",
       var ProductionDate:String?="",
       var ShiftInCode:String?="",
       var ProductionLotNo:String?="",
       var PlateNo:String?="",
       var MoocNo:String?="",
       var DriverName:String?="",
       var DriverPhoneNo:String?="",
       var CustomerCode:String?="",
       var CustomerName:String?="",
       var Remark:String?="",
       var UserKCS:String?="",
       var RefNoSys:String?="",
       var RefNo:String?="",
       var RefType:String?="",
       var UserMoveOrder:String?="",
       var TransportType:String?="",
       var ReceivePlace:String?="",
       var InvOutType:String?="",
       var lst_InventoryVerifiedID:String?="",
       var lst_InvVerifiedIDInOut:String?="")
