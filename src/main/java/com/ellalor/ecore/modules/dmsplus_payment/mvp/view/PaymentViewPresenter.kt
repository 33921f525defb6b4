/*
 * Callbacks a payment view receives with loaded payment and voucher data or with save, delete and
 * process results; each has an empty default body, so implementers override only those they need.
 */
package com.ellalor.ecore.modules.dmsplus_payment.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.PaymentData
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.VoucherDtlData

interface PaymentViewPresenter : View {
    fun showPayment(data: PaymentData){

    }

    fun getVoucherDtls(data: VoucherDtlData){

    }

    fun savePaymentSuccess(){

    }

    fun deletePaymentSuccess(){

    }

    fun processPaymentSuccess(no: String){

    }
}
