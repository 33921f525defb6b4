/*
 * Typed response whose JSON "Data" object Gson maps into a CustomerTypeData value.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class LQDmsCustomerTypeResponse(@SerializedName("Data") val data: CustomerTypeData) : MyResponse()
