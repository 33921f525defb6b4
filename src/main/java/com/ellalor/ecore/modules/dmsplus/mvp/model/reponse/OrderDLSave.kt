/*
 * Bundles one order for saving: the order header, a delete flag, lists of detail lines, several
 * Prm lists and invoice records.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

data class OrderDLSave (
        @SerializedName("FlagIsDelete") var flagIsDelete: String="0",
        @SerializedName("Lst_Ord_OrderDLDtl") var lst_Ord_OrderDLDtl: ArrayList<OrdOrderDtl> = arrayListOf(),
        @SerializedName("Lst_Ord_OrderDLDtlPrm") var lst_Ord_OrderDLDtlPrm: ArrayList<OrdOrderDtlPrm> = arrayListOf(),
        @SerializedName("Lst_Ord_OrderDLOrdPrm") var lst_Ord_OrderDLOrdPrm: ArrayList<OrdOrderOrdPrm> = arrayListOf(),
        @SerializedName("Lst_Ord_OrderDLPrm") var lst_Ord_OrderDLPrm: ArrayList<OrdOrderPrm> = arrayListOf(),
        @SerializedName("Lst_Ord_OrderDLInvoice") var lst_Ord_OrderDLInvoice: ArrayList<OrderDLInvoice> = arrayListOf(),
        @SerializedName("Ord_OrderDL") var ord_OrderDL: OrdOrderDL= OrdOrderDL ()


)
