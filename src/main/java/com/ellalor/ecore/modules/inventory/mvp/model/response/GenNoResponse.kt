/*
 * Extends MyResponse and reads the JSON key Data into a GenNoData.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class GenNoResponse(@SerializedName("Data") val data: GenNoData) : MyResponse()
