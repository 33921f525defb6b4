/*
 * Debt payment search reply, a MyResponse subclass whose payload is read from the JSON key Data.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class CmsDebtPmtSearchResponse (
    @SerializedName("Data") val data : CmsDebtPmtSearchData
) : MyResponse(){

}
