/*
 * Wraps the ROGetData found under the JSON key Data in MyResponse.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class ROGetResponse (
        @SerializedName("Data") val data: ROGetData
) : MyResponse()
