package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Data is typed Any?, so callers must check and cast it before use; it may be null.
 */
class OrderSaveResponse(val Data:Any?) : MyResponse()
