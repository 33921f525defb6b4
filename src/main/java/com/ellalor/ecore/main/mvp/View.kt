/*
 * Callbacks a presenter uses to report errors or session expiry; each has an empty default body,
 * so implementers override only the ones they need.
 */
package com.ellalor.ecore.main.mvp

import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.main.mvp.model.ErrorInfoData

interface View {
    fun showError(message: String, error: ErrorData? = null) {

    }

    fun showError(data: ErrorInfoData) {

    }

    fun showSessionExpire() {
    }
}
