/*
 * Wraps commission payment search data, read from the "Data" key, in a MyResponse subclass.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class CmsCommissionPmtSearchResponse(
    @SerializedName("Data") val data: CmsCommissionPmtSearchData
) : MyResponse()
