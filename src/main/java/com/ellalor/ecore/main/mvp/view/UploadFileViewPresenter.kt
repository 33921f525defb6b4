/*
 * One required callback that passes uploaded-file data to the view.
 */
package com.ellalor.ecore.main.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.UploadFileData

interface UploadFileViewPresenter : View {
    fun uploadSuccess(data : UploadFileData)
}
