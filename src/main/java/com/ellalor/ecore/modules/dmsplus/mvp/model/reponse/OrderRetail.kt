/*
 * Holds the retail-order payload that Gson fills from each @SerializedName key; here the summary
 * table is nullable and c_K_DT_Sys is untyped. Only headers, detail lines and promotion rows have
 * non-null getters, and the other two lists may be null.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MySummaryTable
import java.util.ArrayList

data class OrderRetail(
    @SerializedName("Lst_Ord_OrderSR") val   lst_Ord_OrderSR: ArrayList<OrdOrderSR>?,
    @SerializedName("Lst_Ord_OrderSRDtl") val   lst_Ord_OrderSRDtl: ArrayList<OrdOrderDtl>?,
    @SerializedName("Lst_Ord_OrderSRDtlPrm") val   lst_Ord_OrderSRDtlPrm: ArrayList<OrdOrderDtlPrm>?,
    @SerializedName("Lst_Ord_OrderSROrdPrm") val   lst_Ord_OrderSROrdPrm: ArrayList<OrdOrderOrdPrm>?,
    @SerializedName("Lst_Ord_OrderSRPrm") val  lst_Ord_OrderSRPrm: ArrayList<OrdOrderPrm>?,
    @SerializedName("MySummaryTable") val  mySummaryTable: MySummaryTable?,
    val  c_K_DT_Sys: Any
){
    /**
     * A null backing list yields a new unstored empty ArrayList on every read.
     */
    val orders: ArrayList<OrdOrderSR> get() {
        return lst_Ord_OrderSR ?: ArrayList()
    }
    val orderDtls: ArrayList<OrdOrderDtl> get() {
        return lst_Ord_OrderSRDtl?: ArrayList()
    }
    val orderPrms: ArrayList<OrdOrderPrm> get() {
        return lst_Ord_OrderSRPrm ?: ArrayList()
    }
}
