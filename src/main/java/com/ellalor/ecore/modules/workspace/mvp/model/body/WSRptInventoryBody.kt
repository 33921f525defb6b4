/*
 * Bundles product and customer entries with plain string lists of inventories and product groups
 * into one inventory report body. Each list starts empty, and a data class compares all four lists
 * for equality.
 */
package com.ellalor.ecore.modules.workspace.mvp.model.body

import java.util.ArrayList

data class WSRptInventoryBody(
    var Lst_Mst_Product : ArrayList<WSRptInvProduct> = arrayListOf(),
    var Lst_Mst_Inventory : ArrayList<String> = arrayListOf(),
    var Lst_Mst_ProductGroup : ArrayList<String> = arrayListOf(),
    var Lst_Mst_Customer : ArrayList<WSRptInvDealer> = arrayListOf()
)
