package com.ellalor.ecore.main.mvp.model

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Data is non-null in the type, so a response without it is not guarded here.
 */
class AllSolutionsResponse(
        val Data: AllSolutionsData
) : MyResponse() {

}
