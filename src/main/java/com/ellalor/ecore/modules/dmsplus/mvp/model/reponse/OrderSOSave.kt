package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

/**
 * FlagIsDelete is a string, defaulting to "0"; the lists start empty and Ord_OrderSO starts as a
 * default OrdOrderSO, so none are null.
 */
data class OrderSOSave(
    var FlagIsDelete:String="0",
    val Lst_Ord_OrderSODtl:ArrayList<OrdOrderDtl> = arrayListOf(),
    val Lst_Ord_OrderSODtlPrm:ArrayList<OrdOrderDtlPrm> = arrayListOf(),
    val Lst_Ord_OrderSOOrdPrm:ArrayList<OrdOrderOrdPrm> = arrayListOf(),
    val Lst_Ord_OrderSOPrm:ArrayList<OrdOrderPrm> = arrayListOf(),
    var Lst_Ord_OrderSOInvoice:ArrayList<OrderSOInvoice> = arrayListOf(),
    var Ord_OrderSO: OrdOrderSO = OrdOrderSO())
