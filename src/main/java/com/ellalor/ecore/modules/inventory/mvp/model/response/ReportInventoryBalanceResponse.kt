/*
 * Holds a Gson-parsed inventory balance reply, mapping the "Data" key and leaving Detail and Model
 * untyped.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class ReportInventoryBalanceResponse(
    @SerializedName("Data") val data: Data,
    val Detail: Any,
    val Model: Any
) : MyResponse()
