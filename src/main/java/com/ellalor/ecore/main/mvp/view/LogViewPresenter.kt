/*
 * Callbacks for log results; each has an empty default, so overriding is optional.
 */
package com.ellalor.ecore.main.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.LogModel

interface LogViewPresenter : View {

    fun getAllLogsSuccess(logs: List<LogModel>) {}

    fun addLogSuccess() {}

    fun deleteLogSuccess() {}

}
