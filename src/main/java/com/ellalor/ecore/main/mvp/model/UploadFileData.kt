package com.ellalor.ecore.main.mvp.model

/**
 * Property names match the JSON keys exactly, including capitalisation.
 */
data class UploadFileData(
    val Url: String,
    val FileId: String,
    val FileName: String,
    val FileSize: String
)
