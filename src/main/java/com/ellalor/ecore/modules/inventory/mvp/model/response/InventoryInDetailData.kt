package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryIn
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInDtl
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInInstLot
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInInstSerial

import java.util.ArrayList

/**
 * Detail payload that uses the body-package InventoryIn, not the response-package one with the
 * same name. All four lists may be null.
 */
class InventoryInDetailData(
    val Lst_InvF_InventoryIn: ArrayList<InventoryIn>?,
    val Lst_InvF_InventoryInDtl: ArrayList<InventoryInDtl>?,
    val Lst_InvF_InventoryInInstLot: ArrayList<InventoryInInstLot>?,
    val Lst_InvF_InventoryInInstSerial:ArrayList<InventoryInInstSerial>?
) {
    /**
     * Each getter returns a fresh empty list when its field is null. Adding to that list does not
     * change this object.
     */
    fun getInventoryIn(): ArrayList<InventoryIn> {
        return Lst_InvF_InventoryIn?: arrayListOf()
    }
    fun getInventoryInDtl(): ArrayList<InventoryInDtl> {
        return Lst_InvF_InventoryInDtl?: arrayListOf()
    }
    fun getInventoryInInstLot(): ArrayList<InventoryInInstLot> {
        return Lst_InvF_InventoryInInstLot?: arrayListOf()
    }
    fun getInventoryInInstSerial(): ArrayList<InventoryInInstSerial> {
        return Lst_InvF_InventoryInInstSerial?: arrayListOf()
    }
}
