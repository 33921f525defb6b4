/*
 * Holds the dealer-order payload that Gson fills from the JSON keys named in each @SerializedName:
 * order headers, detail lines, two promotion lists tied to details and orders, promotion rows, and
 * a summary table. Each list may be null when its key is missing, so callers read the non-null
 * getters below.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MySummaryTable
import java.util.ArrayList

data class OrderDealerData(
    @SerializedName("Lst_Ord_OrderDL") val lst_Ord_OrderDL: ArrayList<OrdOrderDL>?,
    @SerializedName("Lst_Ord_OrderDLDtl") val lst_Ord_OrderDLDtl: ArrayList<OrdOrderDtl>?,
    @SerializedName("Lst_Ord_OrderDLDtlPrm") val lst_Ord_OrderDLDtlPrm: ArrayList<OrdOrderDtlPrm>?,
    @SerializedName("Lst_Ord_OrderDLOrdPrm") val lst_Ord_OrderDLOrdPrm: ArrayList<OrdOrderOrdPrm>?,
    @SerializedName("Lst_Ord_OrderDLPrm") val lst_Ord_OrderDLPrm: ArrayList<OrdOrderPrm>?,
    @SerializedName("MySummaryTable") val mySummaryTable: MySummaryTable
){
    /**
     * When the backing list is null, each read builds a new empty ArrayList that is not stored, so
     * items added to it are lost.
     */
    val orders: ArrayList<OrdOrderDL> get() {
        return lst_Ord_OrderDL?: ArrayList()
    }
    val orderDtls: ArrayList<OrdOrderDtl> get() {
        return lst_Ord_OrderDLDtl?: ArrayList()
    }
    val orderDtlPrms: ArrayList<OrdOrderDtlPrm> get() {
        return lst_Ord_OrderDLDtlPrm?: ArrayList()
    }
    val ordOrderPrms: ArrayList<OrdOrderOrdPrm> get() {
        return lst_Ord_OrderDLOrdPrm?: ArrayList()
    }
    val orderPrms: ArrayList<OrdOrderPrm> get() {
        return lst_Ord_OrderDLPrm?: ArrayList()
    }
}
