package com.ellalor.ecore.modules.inventory.mvp.model.body

/**
 * Save payload grouping the header with its detail, lot and serial lists; each list starts empty.
 */
class InventoryInSave(
    var InvF_InventoryIn: InventoryIn = InventoryIn(),
    var Lst_InvF_InventoryInDtl: ArrayList<InventoryInDtl> = ArrayList(),
    var Lst_InvF_InventoryInInstLot: ArrayList<InventoryInInstLot> = ArrayList(),
    var Lst_InvF_InventoryInInstSerial: ArrayList<InventoryInInstSerial> = ArrayList()
)
