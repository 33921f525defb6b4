/*
 * Holds the c_K_DT_Sys value, typed as CKDTSys, of a payment-processing response.
 */
package com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response

import com.ellalor.ecore.modules.account.mvp.model.CKDTSys

class ProcessPaymentData (
    var c_K_DT_Sys: CKDTSys
)
