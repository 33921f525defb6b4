/*
 * Declares an empty type with no fields or members.
 */
package com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response

class PaymentSaveResponse {
}
