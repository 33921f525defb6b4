package com.ellalor.ecore.modules.qcontract.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Carries the currency exchange list together with the shared fields inherited from MyResponse.
 */
class CurrencyExResponse(val Data : CurrencyExData) : MyResponse() {
}
