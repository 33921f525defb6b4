/*
 * Exchanges a refresh token for a new login response through the ApiService injected as "inos" and
 * hands that response to the attached TokenRefreshViewPresenter. The call runs on the executor
 * scheduler and reports on the UI scheduler. Its subscription is kept in a CompositeDisposable
 * that dispose clears.
 */
package com.ellalor.ecore.main.mvp.presenter

import android.util.Log

import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.view.TokenRefreshViewPresenter
import com.ellalor.ecore.modules.account.mvp.model.LoginRespone

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

class TokenRefreshPresenter @Inject constructor(
        @Named("inos")
    private val apiServiceInos: ApiService,
        @Named("ui_thread")
    private val uiThread: Scheduler,
        @Named("executor_thread")
    private val executorThread: Scheduler
) : Presenter{

    private val compositeDisposable = CompositeDisposable()

    private var viewPresenter : TokenRefreshViewPresenter? = null

    override fun attachView(view: View) {
        this.viewPresenter = view as TokenRefreshViewPresenter
    }

    fun getTokenFromRefreshToken(refreshToken : String){
        // The grant type is fixed to refresh_token and the client credentials are sent with it;
        // subscribeOn still moves the work onto the executor even though observeOn comes first, so
        // callbacks reach the view on the UI scheduler.
        compositeDisposable.add(apiServiceInos.getTokenFromRefreshToken("CLIENT_ID_PLACEHOLDER","refresh_token","CLIENT_SECRET_PLACEHOLDER",refreshToken)
            .observeOn(uiThread)
            .subscribeOn(executorThread)
            .subscribe({it ->
                onReceiver(it)
            },{error -> onError(error)}))
    }

    private fun onReceiver(respone : LoginRespone){
        // The response is passed on without checks, so the view decides what a failed login body
        // means.
        viewPresenter?.getTokenFromRefreshToken(respone)
    }

    private fun onError(throwable: Throwable){
        // Logs the raw cause before the user sees a fixed message, so the real error shows up only
        // in the log.
        Log.d("REFRESHTOKENERROR",throwable.message?:"")
        viewPresenter?.showError("Không thể đăng nhập")
    }

    override fun dispose() {
        compositeDisposable.dispose()
    }

}
