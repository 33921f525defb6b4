/*
 * Holds the deserialized payload of an inventory-out response: one nullable list per related
 * record kind, plus a summary table. Gson fills the constructor properties from the JSON keys
 * named in the annotations. Callers read the lists through the non-null getters instead of the raw
 * properties, so they never need a null check.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MySummaryTable
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOut
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutCover
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutDtl
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutInstLot
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutInstSerial
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutQR

data class InventoryOutData(
    val Lst_InvF_InventoryOut: ArrayList<InventoryOut>?,
    @SerializedName("Lst_InvF_InventoryOutCover") val lst_InvF_InventoryOutCover: ArrayList<InventoryOutCover>?,
    @SerializedName("Lst_InvF_InventoryOutDtl") val lst_InvF_InventoryOutDtl: ArrayList<InventoryOutDtl>?,
    @SerializedName("Lst_InvF_InventoryOutInstLot") val lst_InvF_InventoryOutInstLot: ArrayList<InventoryOutInstLot>?,
    @SerializedName("Lst_InvF_InventoryOutInstSerial") val lst_InvF_InventoryOutInstSerial: ArrayList<InventoryOutInstSerial>?,
    @SerializedName("Lst_InvF_InventoryOutQR") val lst_InvF_InventoryOutQR: ArrayList<InventoryOutQR>?,
    @SerializedName("MySummaryTable") val mySummaryTable: MySummaryTable
) {

    // field protection
    val inventoryOuts: ArrayList<InventoryOut> get() {
        // This list has no annotation, so Gson binds it by the property name itself. When the list
        // is absent, a new empty list is built on every read, so items added to that result are
        // not kept in this object.
        return Lst_InvF_InventoryOut ?: ArrayList()
    }

    val inventoryOutCover: ArrayList<InventoryOutCover> get() {
        return this.lst_InvF_InventoryOutCover ?: ArrayList()
    }

    val inventoryOutDtl: ArrayList<InventoryOutDtl> get() {
        return this.lst_InvF_InventoryOutDtl ?: ArrayList()
    }

    val inventoryOutLot: ArrayList<InventoryOutInstLot> get() {
        return this.lst_InvF_InventoryOutInstLot ?: ArrayList()
    }

    val inventoryOutSerial: ArrayList<InventoryOutInstSerial> get() {
        return this.lst_InvF_InventoryOutInstSerial ?: ArrayList()
    }

    /**
     * This uses the same fallback as the other getters. When a QR list is present, the same
     * instance is returned, so changes made to it show through the property.
     */
    val inventiryOutQr: ArrayList<InventoryOutQR> get() {
        return this.lst_InvF_InventoryOutQR ?: ArrayList()
    }

}
