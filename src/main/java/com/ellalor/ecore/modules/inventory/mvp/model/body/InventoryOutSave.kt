package com.ellalor.ecore.modules.inventory.mvp.model.body

import java.util.ArrayList

/**
 * Groups one header with its detail lists; each list starts empty rather than null.
 */
class InventoryOutSave
{
    var InvF_InventoryOut: InventoryOut = InventoryOut()
    var Lst_InvF_InventoryOutCover:ArrayList<InventoryOutCover> = arrayListOf()
    var Lst_InvF_InventoryOutDtl:ArrayList<InventoryOutDtl> = arrayListOf()
    var Lst_InvF_InventoryOutInstLot:ArrayList<InventoryOutInstLot> = arrayListOf()
    var Lst_InvF_InventoryOutInstSerial:ArrayList<InventoryOutInstSerial> = arrayListOf()
    var Lst_InvF_InventoryOutQR:ArrayList<InventoryOutQR> = arrayListOf()
}
