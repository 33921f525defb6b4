/*
 * Groups one order response's lists (order headers, detail lines, promotions, users and vouchers)
 * together with a summary table. Each list is nullable in the constructor, and a matching
 * read-only property returns it or an empty list, so callers can iterate without null checks.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MySummaryTable

data class LQDmsOrderData(
    val Lst_Ord_OrderSR: ArrayList<LQDmsOrdOrderSR>? = arrayListOf(),
    val Lst_Ord_OrderSRDtl: ArrayList<OrdOrderSRDtl>? = arrayListOf(),
    val Lst_Ord_OrderSRDtlPrm: ArrayList<OrdOrderSRDtlPrm>? = arrayListOf(),
    val Lst_Ord_OrderSROrdPrm: ArrayList<OrdOrderSROrdPrm>? = arrayListOf(),
    val Lst_Ord_OrderSRPrm: ArrayList<OrdOrderSRPrm>? = arrayListOf(),
    val Lst_Ord_OrderSRUser: ArrayList<OrdOrderSRUser>? = arrayListOf(),
    val Lst_Ord_OrderSRVoucher: ArrayList<OrdOrderSrVoucher>? = arrayListOf(),
    @SerializedName("MySummaryTable") val mySummaryTable: MySummaryTable
) {
    /**
     * When the list is null, each read builds a new empty ArrayList, so anything added through
     * this getter is not kept.
     */
    val order: ArrayList<LQDmsOrdOrderSR>
        get() = Lst_Ord_OrderSR ?: arrayListOf()
    val orderDtl: ArrayList<OrdOrderSRDtl>
        get() = Lst_Ord_OrderSRDtl ?: arrayListOf()
    val orderDtlPrm: ArrayList<OrdOrderSRDtlPrm>
        get() = Lst_Ord_OrderSRDtlPrm ?: arrayListOf()
    val orderOrdPrm: ArrayList<OrdOrderSROrdPrm>
        get() = Lst_Ord_OrderSROrdPrm ?: arrayListOf()
    val orderPrm: ArrayList<OrdOrderSRPrm>
        get() = Lst_Ord_OrderSRPrm ?: arrayListOf()
    val orderUser: ArrayList<OrdOrderSRUser>
        get() = Lst_Ord_OrderSRUser ?: arrayListOf()
    val orderVoucher: ArrayList<OrdOrderSrVoucher>
        get() = Lst_Ord_OrderSRVoucher ?: arrayListOf()
}
