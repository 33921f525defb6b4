package com.ellalor.ecore.main.mvp.model

/**
 * viewType is a plain Int tag with no range enforced here.
 */
data class FileUpload(
    var viewType: Int,
    var imgUrl: String,
    var Id: String,
    var Name: String
)
