/*
 * Holds an uploaded file's name, id, URL and type, and the type defaults to 2.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.model

data class MessengerFileUpload(
    var FileName: String,
    var FileId: String,
    var Url: String,
    var FileType: Int = 2
)
