package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Product payload sits in Data; status fields come from MyResponse.
 */
class DmsProductResponse    (val Data           : ProductData
    ) : MyResponse()
