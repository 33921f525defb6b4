package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.ellalor.ecore.api.model.response.MySummaryTable
import java.util.ArrayList

/**
 * Every list may be absent, so callers should read through the getters, which never return null.
 */
data class OrderDealerData(
    val Lst_Ord_OrderDL: ArrayList<OrdOrderDL>?,
    val Lst_Ord_OrderDLDtl: ArrayList<OrdOrderDtl>?,
    val Lst_Ord_OrderDLDtlPrm: ArrayList<OrdOrderDtlPrm>?,
    val Lst_Ord_OrderDLOrdPrm: ArrayList<OrdOrderOrdPrm>?,
    val Lst_Ord_OrderDLPrm: ArrayList<OrdOrderPrm>?,
    val MySummaryTable: MySummaryTable
){
    fun getOrders() :ArrayList<OrdOrderDL>{
        // A null list yields a new empty list each call, so items added to it are not kept.
        return Lst_Ord_OrderDL?: ArrayList()
    }
    fun getOrderDtls() :ArrayList<OrdOrderDtl>{
        return Lst_Ord_OrderDLDtl?: ArrayList()
    }
    fun getOrderDtlPrms() :ArrayList<OrdOrderDtlPrm>{
        return Lst_Ord_OrderDLDtlPrm?: ArrayList()
    }
    fun getOrdOrderPrms() :ArrayList<OrdOrderOrdPrm>{
        return Lst_Ord_OrderDLOrdPrm?: ArrayList()
    }
    fun getOrderPrms() :ArrayList<OrdOrderPrm>{
        return Lst_Ord_OrderDLPrm?: ArrayList()
    }
}
