/*
 * Wraps the list payload of an inventory-in query: the header records, their detail lines and a
 * summary table, each bound to the JSON key named in its @SerializedName.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MySummaryTable
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInDtl

import java.util.ArrayList

class InventoryInData(
    @SerializedName("Lst_InvF_InventoryIn") val lst_InvF_InventoryIn: ArrayList<InventoryIn>,
    @SerializedName("Lst_InvF_InventoryInDtl") var lst_InvF_InventoryInDtl:ArrayList<InventoryInDtl> = ArrayList(),
    @SerializedName("MySummaryTable") val mySummaryTable: MySummaryTable
)
