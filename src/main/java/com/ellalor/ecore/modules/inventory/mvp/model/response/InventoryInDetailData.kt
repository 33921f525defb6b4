/*
 * Wraps the detail payload for an inventory-in, holding header, detail-line, lot and serial lists.
 * Any of these lists may be missing from the JSON and then arrives as null. The InventoryIn type
 * used here comes from the body package, not the response-package class of the same name.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryIn
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInDtl
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInInstLot
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInInstSerial

import java.util.ArrayList

class InventoryInDetailData(
    @SerializedName("Lst_InvF_InventoryIn") val lst_InvF_InventoryIn: ArrayList<InventoryIn>?,
    @SerializedName("Lst_InvF_InventoryInDtl") val lst_InvF_InventoryInDtl: ArrayList<InventoryInDtl>?,
    @SerializedName("Lst_InvF_InventoryInInstLot") val lst_InvF_InventoryInInstLot: ArrayList<InventoryInInstLot>?,
    @SerializedName("Lst_InvF_InventoryInInstSerial") val lst_InvF_InventoryInInstSerial:ArrayList<InventoryInInstSerial>?
) {
    /**
     * Each getter returns the stored list, or a new empty list when it is null, so anything added
     * to that empty list is not kept.
     */
    val inventoryIn: ArrayList<InventoryIn> get() {
        return lst_InvF_InventoryIn?: arrayListOf()
    }
    val inventoryInDtl: ArrayList<InventoryInDtl> get() {
        return lst_InvF_InventoryInDtl?: arrayListOf()
    }
    val inventoryInInstLot: ArrayList<InventoryInInstLot> get() {
        return lst_InvF_InventoryInInstLot?: arrayListOf()
    }
    val inventoryInInstSerial: ArrayList<InventoryInInstSerial> get() {
        return lst_InvF_InventoryInInstSerial?: arrayListOf()
    }
}
