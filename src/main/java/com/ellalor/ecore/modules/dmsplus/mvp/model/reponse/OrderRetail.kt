package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.ellalor.ecore.api.model.response.MySummaryTable
import java.util.ArrayList

/**
 * Only three of the five lists have null-safe getters; the others must be null-checked directly.
 */
data class OrderRetail(
    val   Lst_Ord_OrderSR: ArrayList<OrdOrderSR>?,
    val   Lst_Ord_OrderSRDtl: ArrayList<OrdOrderDtl>?,
    val   Lst_Ord_OrderSRDtlPrm: ArrayList<OrdOrderDtlPrm>?,
    val   Lst_Ord_OrderSROrdPrm: ArrayList<OrdOrderOrdPrm>?,
    val  Lst_Ord_OrderSRPrm: ArrayList<OrdOrderPrm>?,
    val  MySummaryTable: MySummaryTable?,
    val  c_K_DT_Sys: Any
){
    fun getOrders() :ArrayList<OrdOrderSR>{
        // A missing list gives a fresh empty list, never null.
        return Lst_Ord_OrderSR ?: ArrayList()
    }
    fun getOrderDtls() :ArrayList<OrdOrderDtl>{
        return Lst_Ord_OrderSRDtl?: ArrayList()
    }
    fun getOrderPrms() :ArrayList<OrdOrderPrm>{
        return Lst_Ord_OrderSRPrm ?: ArrayList()
    }
}
