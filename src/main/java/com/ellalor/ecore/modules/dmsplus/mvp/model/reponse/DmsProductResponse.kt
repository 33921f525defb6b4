/*
 * Wraps a MyResponse whose JSON "Data" key Gson maps to a ProductData.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class DmsProductResponse    (@SerializedName("Data") val data           : ProductData
    ) : MyResponse()
