package com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSrVoucher

data class PaymentData(
    val Lst_Pmt_PaymentOrder: ArrayList<Payment>?= arrayListOf(),
    val Lst_Pmt_PaymentOrderVoucher: ArrayList<OrdOrderSrVoucher>?= arrayListOf(),
    val MySummaryTable: MySummaryTable,
    val c_K_DT_Sys: Any
){
    /**
     * Declared non-null, the list can still arrive null when the response is deserialized
     * reflectively, so callers read it through here and get an empty list instead.
     */
    fun getPayment(): ArrayList<Payment> {
        return this.Lst_Pmt_PaymentOrder ?: arrayListOf()
    }

    fun getPaymentVoucher(): ArrayList<OrdOrderSrVoucher> {
        return this.Lst_Pmt_PaymentOrderVoucher ?: arrayListOf()
    }


}
