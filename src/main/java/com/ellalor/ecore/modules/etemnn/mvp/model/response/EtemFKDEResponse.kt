package com.ellalor.ecore.modules.etemnn.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Data is non-null here, so callers read it without a null check.
 */
class EtemFKDEResponse(val Data:EtemFKDEData) : MyResponse() {
}
