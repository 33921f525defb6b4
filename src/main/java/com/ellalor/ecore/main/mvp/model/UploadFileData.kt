/*
 * Gson-mapped upload result; FileSize has no annotation, so its JSON key is its own name.
 */
package com.ellalor.ecore.main.mvp.model

import com.google.gson.annotations.SerializedName

data class UploadFileData(
    @SerializedName("Url") val url: String,
    @SerializedName("FileId") val fileId: String,
    @SerializedName("FileName") val fileName: String,
    val FileSize: String
)
