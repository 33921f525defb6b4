/*
 * Groups one inventory-out header with its cover, detail, lot, serial and QR lists into a single
 * object for Gson serialization. Every list starts empty, so a new instance serializes with empty
 * arrays rather than omitting those keys.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class InventoryOutSave
{
    // The header starts as a default-constructed InventoryOut rather than null.
    @SerializedName("InvF_InventoryOut") var invF_InventoryOut: InventoryOut = InventoryOut()
    @SerializedName("Lst_InvF_InventoryOutCover") var lst_InvF_InventoryOutCover:ArrayList<InventoryOutCover> = arrayListOf()
    @SerializedName("Lst_InvF_InventoryOutDtl") var lst_InvF_InventoryOutDtl:ArrayList<InventoryOutDtl> = arrayListOf()
    @SerializedName("Lst_InvF_InventoryOutInstLot") var lst_InvF_InventoryOutInstLot:ArrayList<InventoryOutInstLot> = arrayListOf()
    @SerializedName("Lst_InvF_InventoryOutInstSerial") var lst_InvF_InventoryOutInstSerial:ArrayList<InventoryOutInstSerial> = arrayListOf()
    @SerializedName("Lst_InvF_InventoryOutQR") var lst_InvF_InventoryOutQR:ArrayList<InventoryOutQR> = arrayListOf()
}
