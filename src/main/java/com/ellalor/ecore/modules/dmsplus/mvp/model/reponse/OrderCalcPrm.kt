/*
 * Pairs an Ord_Order value with a Lst_Ord_OrderDtl list, both non-null by default.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

class OrderCalcPrm {
    var Ord_Order: OrderCalcPrmDtl = OrderCalcPrmDtl()
    var Lst_Ord_OrderDtl: ArrayList<ProductCalcPrm> = arrayListOf()
}
