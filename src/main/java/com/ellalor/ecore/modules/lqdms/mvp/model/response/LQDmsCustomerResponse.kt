/*
 * Typed response whose JSON "Data" object Gson maps into data, extending MyResponse.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class LQDmsCustomerResponse constructor(@SerializedName("Data") val data: CustomerData): MyResponse()
