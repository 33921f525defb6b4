/*
 * Button descriptor that Gson fills from the JSON keys Name, Id and Indext.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

import com.google.gson.annotations.SerializedName

class ButtonLQDms(
    @SerializedName("Name") var name: String,
    @SerializedName("Id") var id: String,
    @SerializedName("Indext") var indext: Int
)
