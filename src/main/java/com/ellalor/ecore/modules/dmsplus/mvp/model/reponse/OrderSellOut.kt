package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.ellalor.ecore.api.model.response.MySummaryTable

/**
 * Each list may be null when the response omits it; the getters below return an empty list
 * instead, so callers can iterate without null checks.
 */
data class OrderSellOut(
    val Lst_Ord_OrderSO: ArrayList<OrdOrderSO>?,
    val Lst_Ord_OrderSODtl: ArrayList<OrdOrderDtl>?,
    val Lst_Ord_OrderSODtlPrm: ArrayList<OrdOrderDtlPrm>?,
    val Lst_Ord_OrderSOOrdPrm: ArrayList<OrdOrderOrdPrm>?,
    val Lst_Ord_OrderSOPrm: ArrayList<OrdOrderPrm>?,
    val MySummaryTable: MySummaryTable,
    val c_K_DT_Sys: Any
) {
    /**
     * Returns the held list itself when present, so changes made through it show up in this
     * object; a new empty list is returned on every call otherwise.
     */
    fun getOrders(): ArrayList<OrdOrderSO> {
        if (Lst_Ord_OrderSO != null) return Lst_Ord_OrderSO!!
        return ArrayList()
    }

    fun getOrderDtls(): ArrayList<OrdOrderDtl> {
        if (Lst_Ord_OrderSODtl != null) return Lst_Ord_OrderSODtl!!
        return ArrayList()
    }

    fun getOrderDtlPrms(): ArrayList<OrdOrderDtlPrm> {
        if (Lst_Ord_OrderSODtlPrm != null) return Lst_Ord_OrderSODtlPrm!!
        return ArrayList()
    }

    fun getOrdOrderPrms(): ArrayList<OrdOrderOrdPrm> {
        if (Lst_Ord_OrderSOOrdPrm != null) return Lst_Ord_OrderSOOrdPrm!!
        return ArrayList()
    }

    fun getOrderPrms(): ArrayList<OrdOrderPrm> {
        if (Lst_Ord_OrderSOPrm != null) return Lst_Ord_OrderSOPrm!!
        return ArrayList()
    }
}
