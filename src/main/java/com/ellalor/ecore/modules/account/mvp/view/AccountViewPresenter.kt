/*
 * Callback contract for account screens; each success hook has an empty default body, so a screen
 * overrides only the outcomes it triggers.
 */
package com.ellalor.ecore.modules.account.mvp.view

import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.account.mvp.model.CurrentUser

interface AccountViewPresenter: View{
    fun registerSuccess(){}
    fun activateSuccess(){}
    fun resetSuccess(){}
    fun getCodeSuccess(){}
    fun showCurrentUser(user: CurrentUser){}
    fun profileEditSuccess(){}
    fun registerFirebaseSuccess(){}
    fun removeFirebaseSuccess(){}

    /**
     * These overrides only forward to the View defaults, so behavior stays whatever View supplies.
     */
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
