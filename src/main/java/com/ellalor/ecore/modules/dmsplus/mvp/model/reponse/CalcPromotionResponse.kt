package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Data is declared non-null.
 */
class CalcPromotionResponse(val Data: CalcPromotionData) : MyResponse()
