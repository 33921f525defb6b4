/*
 * Passes the login response from a refresh-token exchange; implementers must override it.
 */
package com.ellalor.ecore.main.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.account.mvp.model.LoginRespone

interface TokenRefreshViewPresenter : View {
    fun getTokenFromRefreshToken(respone: LoginRespone)
}
