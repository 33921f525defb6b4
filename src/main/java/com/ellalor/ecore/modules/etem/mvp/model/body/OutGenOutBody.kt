/*
 * Read-only outbound form body with the same fourteen header fields as OutGenInAndOutBody, plus
 * typed lists of verified IDs, boxes and cartons.
 */
package com.ellalor.ecore.modules.etem.mvp.model.body

import java.util.ArrayList

/**
 * All properties are val, so every value and list reference is fixed when the object is built.
 * Each list is still a mutable ArrayList and defaults to an empty list, not null.
 */
class OutGenOutBody(
       val WAUserCode:String?="",
       val FormOutType:String?="",
       val InvOutCode:String?="",
       val ProductionDate:String?="",
       val ShiftInCode:String?="",
       val ProductionLotNo:String?="",
       val PlateNo:String?="",
       val MoocNo:String?="",
       val DriverName:String?="",
       val DriverPhoneNo:String?="",
       val CustomerCode:String?="",
       val CustomerName:String?="",
       val Remark:String?="",
       val UserKCS:String?="",

       val lst_InventoryVerifiedID:ArrayList<IdNoItemSave>? = ArrayList() , // mảng lưu Id_product
       val lst_InventoryGenBox:ArrayList<BoxNoItem>? = ArrayList()  , // mảng lưu BOX
       val lst_InventoryGenCarton:ArrayList<CartonNoItem>? = ArrayList()  // mảng lưu CT


)
