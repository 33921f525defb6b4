package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Price payload sits in Data; status fields come from MyResponse.
 */
class GetPrdPriceResponse    (val Data           : PrdPriceData
) : MyResponse()
