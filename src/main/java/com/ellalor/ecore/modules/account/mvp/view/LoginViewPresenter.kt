/*
 * Callback contract for a login screen: implementers must handle both the login response and the
 * user response, while session-expiry and error calls forward to the View defaults.
 */
package com.ellalor.ecore.modules.account.mvp.view

import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.mvp.model.UserRespone
import com.ellalor.ecore.modules.account.mvp.model.LoginRespone

interface LoginViewPresenter : View {
    fun showLoginSuccess(respone: LoginRespone)

    fun showUser(respone: UserRespone)

    override fun showSessionExpire() {
        super.showSessionExpire()
    }

    override fun showError(data: ErrorInfoData) {
        super.showError(data)
    }

    override fun showError(message: String, data: ErrorData?) {
        super.showError(message, data)
    }
}
