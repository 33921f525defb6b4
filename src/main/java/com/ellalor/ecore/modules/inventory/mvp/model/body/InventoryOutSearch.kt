/*
 * Carries search filters and paging for an inventory-out query. Only wAUserCode has an explicit
 * JSON key; the other properties use their own names. Paging defaults to index 0 with 30 rows.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

class InventoryOutSearch (

        @SerializedName("WAUserCode") var wAUserCode:String="",
        var invOutNo:String="",
        var productKeyword:String="",
        var customerCode:String="",
        var invOutStatus:String="",
        var datefrom:String="",
        var dateto:String="",
        var pageIndex:Int=0,
        var pageSize:Int=30,
        var Rt_Cols_InvF_InventoryOut:String="*",
        var Rt_Cols_InvF_InventoryOutCover:String="",
        var Rt_Cols_InvF_InventoryOutDtl:String="*",
        var Rt_Cols_InvF_InventoryOutInstLot:String="",
        var Rt_Cols_InvF_InventoryOutInstSerial:String="",
        var Rt_Cols_InvF_InventoryOutQR:String=""
         )
