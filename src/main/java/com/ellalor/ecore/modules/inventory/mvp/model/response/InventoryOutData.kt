package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOut
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutCover
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutDtl
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutInstLot
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutInstSerial
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutQR

/**
 * Each list may be null in the payload, so callers should read through the getters, which return
 * an empty list instead of null.
 */
data class InventoryOutData(
    val Lst_InvF_InventoryOut: ArrayList<InventoryOut>?,
    val Lst_InvF_InventoryOutCover: ArrayList<InventoryOutCover>?,
    val Lst_InvF_InventoryOutDtl: ArrayList<InventoryOutDtl>?,
    val Lst_InvF_InventoryOutInstLot: ArrayList<InventoryOutInstLot>?,
    val Lst_InvF_InventoryOutInstSerial: ArrayList<InventoryOutInstSerial>?,
    val Lst_InvF_InventoryOutQR: ArrayList<InventoryOutQR>?,
    val MySummaryTable: MySummaryTable
) {

    // field protection
    fun getInventoryOuts(): ArrayList<InventoryOut> {
        // A fresh empty list is returned on each null read, so adding to it never updates this
        // object.
        return Lst_InvF_InventoryOut ?: ArrayList()
    }

    fun getInventoryOutCover(): ArrayList<InventoryOutCover> {
        return this.Lst_InvF_InventoryOutCover ?: ArrayList()
    }

    fun getInventoryOutDtl(): ArrayList<InventoryOutDtl> {
        return this.Lst_InvF_InventoryOutDtl ?: ArrayList()
    }

    fun getInventoryOutLot(): ArrayList<InventoryOutInstLot> {
        return this.Lst_InvF_InventoryOutInstLot ?: ArrayList()
    }

    fun getInventoryOutSerial(): ArrayList<InventoryOutInstSerial> {
        return this.Lst_InvF_InventoryOutInstSerial ?: ArrayList()
    }

    /**
     * The misspelled name is the one callers use, so renaming it means updating every call site.
     */
    fun getInventiryOutQr() : ArrayList<InventoryOutQR> {
        return this.Lst_InvF_InventoryOutQR ?: ArrayList()
    }

}
