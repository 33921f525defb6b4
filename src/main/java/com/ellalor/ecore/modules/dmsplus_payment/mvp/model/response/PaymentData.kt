/*
 * Holds the data block of a payment-order response: payment orders, their vouchers, a summary
 * table and a system value.
 */
package com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MySummaryTable
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSrVoucher

data class PaymentData(
    val Lst_Pmt_PaymentOrder: ArrayList<Payment>?= arrayListOf(),
    val Lst_Pmt_PaymentOrderVoucher: ArrayList<OrdOrderSrVoucher>?= arrayListOf(),
    @SerializedName("MySummaryTable") val mySummaryTable: MySummaryTable,
    val c_K_DT_Sys: Any
){
    /**
     * If the field is null, this returns a new empty list each time, so anything added to it is
     * not kept.
     */
    val payment: ArrayList<Payment> get() {
        return this.Lst_Pmt_PaymentOrder ?: arrayListOf()
    }

    val paymentVoucher: ArrayList<OrdOrderSrVoucher> get() {
        return this.Lst_Pmt_PaymentOrderVoucher ?: arrayListOf()
    }


}
