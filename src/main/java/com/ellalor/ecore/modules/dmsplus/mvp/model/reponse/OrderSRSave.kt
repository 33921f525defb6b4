package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

/**
 * FlagIsDelete defaults to the string "0", not a boolean; the list fields default to empty lists
 * and Ord_OrderSR to a new OrdOrderSR, so none start null.
 */
data class OrderSRSave(
    var FlagIsDelete: String = "0",
    val Lst_Ord_OrderSRDtl: java.util.ArrayList<OrdOrderDtl> = arrayListOf()  ,
    val Lst_Ord_OrderSRDtlPrm: java.util.ArrayList<OrdOrderDtlPrm> = arrayListOf()  ,
    val Lst_Ord_OrderSROrdPrm: java.util.ArrayList<OrdOrderOrdPrm> = arrayListOf()  ,
    val Lst_Ord_OrderSRPrm: java.util.ArrayList<OrdOrderPrm> = arrayListOf()  ,
    var Lst_Ord_OrderSRInvoice: java.util.ArrayList<OrderSRInvoice> = arrayListOf(),
    var Ord_OrderSR: com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderSR = OrdOrderSR()
)
