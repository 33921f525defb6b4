/*
 * Carries an upload result: success flag plus the file's URL, id and name.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.model

data class UploadCrossResponse(
    val success: Boolean,
    val url: String,
    val fileId: String,
    val fileName: String
) {

}
