/*
 * Extends MyResponse; Gson fills data from the JSON key "Data" in the response.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class MinVersionResponse (
        @SerializedName("Data") val data: MinVersionData
): MyResponse()
