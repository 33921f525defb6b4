package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

/**
 * FlagIsDelete defaults to the string "0", not a boolean; each list starts empty and the order
 * header starts from its default constructor.
 */
data class OrderDLSave (
        var FlagIsDelete: String="0",
        var Lst_Ord_OrderDLDtl: ArrayList<OrdOrderDtl> = arrayListOf(),
        var Lst_Ord_OrderDLDtlPrm: ArrayList<OrdOrderDtlPrm> = arrayListOf(),
        var Lst_Ord_OrderDLOrdPrm: ArrayList<OrdOrderOrdPrm> = arrayListOf(),
        var Lst_Ord_OrderDLPrm: ArrayList<OrdOrderPrm> = arrayListOf(),
        var Lst_Ord_OrderDLInvoice: ArrayList<OrderDLInvoice> = arrayListOf(),
        var Ord_OrderDL: OrdOrderDL= OrdOrderDL ()


)
