/*
 * Adds the Data payload of user solutions to the common MyResponse fields.
 */
package com.ellalor.ecore.main.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class UserSolutionResponse(
    @SerializedName("Data") val data: UserSolutionData
) : MyResponse()
