/*
 * Binds the JSON key "Data" of a province reply to ProvinceData.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class ProvinceGetResponse(@SerializedName("Data") val data: ProvinceData): MyResponse()
