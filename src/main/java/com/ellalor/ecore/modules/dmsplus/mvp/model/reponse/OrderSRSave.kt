/*
 * Bundles the data for one order save: a header object plus several detail and invoice lists. Gson
 * maps each Kotlin property to the JSON key given in its SerializedName, and every field has a
 * default.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

/**
 * The four val lists can only be filled in place, while the flag, invoice list and header are var
 * and can be reassigned.
 */
data class OrderSRSave(
    @SerializedName("FlagIsDelete") var flagIsDelete: String = "0",
    @SerializedName("Lst_Ord_OrderSRDtl") val lst_Ord_OrderSRDtl: java.util.ArrayList<OrdOrderDtl> = arrayListOf()  ,
    @SerializedName("Lst_Ord_OrderSRDtlPrm") val lst_Ord_OrderSRDtlPrm: java.util.ArrayList<OrdOrderDtlPrm> = arrayListOf()  ,
    @SerializedName("Lst_Ord_OrderSROrdPrm") val lst_Ord_OrderSROrdPrm: java.util.ArrayList<OrdOrderOrdPrm> = arrayListOf()  ,
    @SerializedName("Lst_Ord_OrderSRPrm") val lst_Ord_OrderSRPrm: java.util.ArrayList<OrdOrderPrm> = arrayListOf()  ,
    @SerializedName("Lst_Ord_OrderSRInvoice") var lst_Ord_OrderSRInvoice: java.util.ArrayList<OrderSRInvoice> = arrayListOf(),
    @SerializedName("Ord_OrderSR") var ord_OrderSR: com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrdOrderSR = OrdOrderSR()
)
