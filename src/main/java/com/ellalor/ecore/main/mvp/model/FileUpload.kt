/*
 * Mutable upload record; only name is renamed, and it maps the JSON key Name.
 */
package com.ellalor.ecore.main.mvp.model

import com.google.gson.annotations.SerializedName

data class FileUpload(
    var viewType: Int,
    var imgUrl: String,
    var Id: String,
    @SerializedName("Name") var name: String
)
