/*
 * Bundles an InventoryIn header with its lists of detail, lot and serial rows under Gson keys for
 * JSON serialization. Every list defaults to empty, and this class is not Parcelable.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

class InventoryInSave(
    @SerializedName("InvF_InventoryIn") var invF_InventoryIn: InventoryIn = InventoryIn(),
    @SerializedName("Lst_InvF_InventoryInDtl") var lst_InvF_InventoryInDtl: ArrayList<InventoryInDtl> = ArrayList(),
    @SerializedName("Lst_InvF_InventoryInInstLot") var lst_InvF_InventoryInInstLot: ArrayList<InventoryInInstLot> = ArrayList(),
    @SerializedName("Lst_InvF_InventoryInInstSerial") var lst_InvF_InventoryInInstSerial: ArrayList<InventoryInInstSerial> = ArrayList()
)
