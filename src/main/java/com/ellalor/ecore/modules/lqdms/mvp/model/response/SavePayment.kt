package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.Payment

/**
 * Every field has a default, so an empty instance can be built and filled in later.
 */
class SavePayment(
        var WAUserCode: String = "",
        var Pmt_PaymentOrder: Payment? = Payment(),
        var Lst_Pmt_PaymentOrderVoucher: ArrayList<OrdOrderSrVoucher>? = arrayListOf(),
        var FlagIsDelete: String = "0"
)
