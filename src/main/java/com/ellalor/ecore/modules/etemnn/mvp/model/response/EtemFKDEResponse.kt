/*
 * Maps the JSON "Data" key onto the KDE payload, on top of the shared MyResponse base.
 */
package com.ellalor.ecore.modules.etemnn.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

class EtemFKDEResponse(@SerializedName("Data") val data:EtemFKDEData) : MyResponse() {
}
