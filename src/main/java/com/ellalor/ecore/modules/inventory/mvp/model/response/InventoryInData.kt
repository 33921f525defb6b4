package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInDtl

import java.util.ArrayList

/**
 * The header list is non-null. The detail list defaults to empty when constructed without it.
 */
class InventoryInData(
    val Lst_InvF_InventoryIn: ArrayList<InventoryIn>,
    var Lst_InvF_InventoryInDtl:ArrayList<InventoryInDtl> = ArrayList(),
    val MySummaryTable: MySummaryTable
)
