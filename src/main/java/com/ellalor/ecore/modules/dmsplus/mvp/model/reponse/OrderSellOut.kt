/*
 * Holds a sell-out order payload that Gson fills from JSON: each named list key maps to a nullable
 * ArrayList, next to a summary table and an untyped c_K_DT_Sys value. Five getters wrap those
 * lists so callers get an empty list instead of null.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MySummaryTable

data class OrderSellOut(
    @SerializedName("Lst_Ord_OrderSO") val lst_Ord_OrderSO: ArrayList<OrdOrderSO>?,
    @SerializedName("Lst_Ord_OrderSODtl") val lst_Ord_OrderSODtl: ArrayList<OrdOrderDtl>?,
    @SerializedName("Lst_Ord_OrderSODtlPrm") val lst_Ord_OrderSODtlPrm: ArrayList<OrdOrderDtlPrm>?,
    @SerializedName("Lst_Ord_OrderSOOrdPrm") val lst_Ord_OrderSOOrdPrm: ArrayList<OrdOrderOrdPrm>?,
    @SerializedName("Lst_Ord_OrderSOPrm") val lst_Ord_OrderSOPrm: ArrayList<OrdOrderPrm>?,
    @SerializedName("MySummaryTable") val mySummaryTable: MySummaryTable,
    val c_K_DT_Sys: Any
) {
    /**
     * When the list is present, the getter returns that same list, so changes made through it
     * change the stored data. When it is null, each read builds a new empty list, so anything
     * added to that list is lost.
     */
    val orders: ArrayList<OrdOrderSO> get() {
        if (lst_Ord_OrderSO != null) return lst_Ord_OrderSO!!
        return ArrayList()
    }

    val orderDtls: ArrayList<OrdOrderDtl> get() {
        if (lst_Ord_OrderSODtl != null) return lst_Ord_OrderSODtl!!
        return ArrayList()
    }

    val orderDtlPrms: ArrayList<OrdOrderDtlPrm> get() {
        if (lst_Ord_OrderSODtlPrm != null) return lst_Ord_OrderSODtlPrm!!
        return ArrayList()
    }

    val ordOrderPrms: ArrayList<OrdOrderOrdPrm> get() {
        if (lst_Ord_OrderSOOrdPrm != null) return lst_Ord_OrderSOOrdPrm!!
        return ArrayList()
    }

    val orderPrms: ArrayList<OrdOrderPrm> get() {
        if (lst_Ord_OrderSOPrm != null) return lst_Ord_OrderSOPrm!!
        return ArrayList()
    }
}
