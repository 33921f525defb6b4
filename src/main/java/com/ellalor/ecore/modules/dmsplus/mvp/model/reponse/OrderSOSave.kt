/*
 * Bundles an OrdOrderSO header with five record lists, each bound by Gson to its annotated key.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

data class OrderSOSave(
    @SerializedName("FlagIsDelete") var flagIsDelete:String="0",
    @SerializedName("Lst_Ord_OrderSODtl") val lst_Ord_OrderSODtl:ArrayList<OrdOrderDtl> = arrayListOf(),
    @SerializedName("Lst_Ord_OrderSODtlPrm") val lst_Ord_OrderSODtlPrm:ArrayList<OrdOrderDtlPrm> = arrayListOf(),
    @SerializedName("Lst_Ord_OrderSOOrdPrm") val lst_Ord_OrderSOOrdPrm:ArrayList<OrdOrderOrdPrm> = arrayListOf(),
    @SerializedName("Lst_Ord_OrderSOPrm") val lst_Ord_OrderSOPrm:ArrayList<OrdOrderPrm> = arrayListOf(),
    @SerializedName("Lst_Ord_OrderSOInvoice") var lst_Ord_OrderSOInvoice:ArrayList<OrderSOInvoice> = arrayListOf(),
    @SerializedName("Ord_OrderSO") var ord_OrderSO: OrdOrderSO = OrdOrderSO())
