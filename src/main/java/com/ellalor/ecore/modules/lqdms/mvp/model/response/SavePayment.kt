/*
 * A mutable holder for a payment order, its voucher list, a user code and a delete flag. The
 * delete flag defaults to "0".
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.Payment

class SavePayment(
        var WAUserCode: String = "",
        @SerializedName("Pmt_PaymentOrder") var pmt_PaymentOrder: Payment? = Payment(),
        @SerializedName("Lst_Pmt_PaymentOrderVoucher") var lst_Pmt_PaymentOrderVoucher: ArrayList<OrdOrderSrVoucher>? = arrayListOf(),
        @SerializedName("FlagIsDelete") var flagIsDelete: String = "0"
)
