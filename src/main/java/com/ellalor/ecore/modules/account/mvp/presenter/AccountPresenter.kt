/*
 * Sends account requests (current user, activation, registration, password recovery, profile edit,
 * Firebase token add and remove) through the inherited apiServiceSkycic and reports each outcome
 * to an AccountViewPresenter. Every request method builds an observable that runs on
 * executorThread and delivers on uiThread, then subscribes a private handler that checks the
 * response's success flag and calls a matching view success callback or showError. All
 * subscriptions are collected in compositeDisposable, and dispose() cancels them. attachView must
 * be called before results arrive, because handlers reach the view through a nullable reference
 * and drop results while it is null.
 */
package com.ellalor.ecore.modules.account.mvp.presenter

import android.util.Log

import com.google.gson.Gson
import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.api.model.body.InosCreateUserModel
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.presenter.BasePresenter
import com.ellalor.ecore.modules.account.mvp.model.AccountActivateResponse
import com.ellalor.ecore.modules.account.mvp.model.GetCurrentUserResponse
import com.ellalor.ecore.modules.account.mvp.model.InosCreateUserResponse
import com.ellalor.ecore.modules.account.mvp.view.AccountViewPresenter
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

/**
 * Receives the named ApiService and schedulers by injection and hands them to BasePresenter
 * together with a null first argument.
 */
class AccountPresenter @Inject constructor(
    @Named("skycic") apiServiceSkycic: ApiService,
    @Named("ui_thread") uiThread: Scheduler,
    @Named("executor_thread") executorThread: Scheduler
) : BasePresenter(null, apiServiceSkycic, uiThread, executorThread), Presenter {
    /**
     * With a CompositeDisposable from RxJava, any subscription added after dispose() is disposed
     * at once, so this presenter cannot be reused after dispose().
     */
    private val compositeDisposable: CompositeDisposable? = CompositeDisposable()
    /**
     * Stays null until attachView runs; every handler uses a safe call, so results that arrive
     * earlier are silently discarded.
     */
    private var viewPresenter: AccountViewPresenter? = null
    /**
     * Used only to serialize a failed response into the text of an error message.
     */
    private val json = Gson()

    /**
     * Throws ClassCastException if the view does not implement AccountViewPresenter.
     */
    override fun attachView(view: View) {
        viewPresenter = view as AccountViewPresenter
    }

    /**
     * If apiServiceSkycic is null, the safe call yields null and !! throws NullPointerException
     * here, before any request starts; the other request methods behave the same way.
     */
    fun getCurrentUser(token: String, orgID: Long) {
        compositeDisposable?.apply {
            val observable =
                apiServiceSkycic?.getCurrentUser(token, orgID)!!.subscribeOn(executorThread)
                    .observeOn(
                        uiThread
                    )
            // The success path goes to onReceiveCurrentUser and any stream error goes to onError,
            // both on uiThread.
            add(observable.subscribe({ onReceiveCurrentUser(it) }, { onError(it) }))
        }
    }

    fun activate(email: String, code: String) {
        compositeDisposable?.apply {
            val observable =
                apiServiceSkycic?.accountActivate(email, code)!!.subscribeOn(executorThread)
                    .observeOn(
                        uiThread
                    )
            add(observable.subscribe({ onReceiverAccountActivate(it) }, { onError(it) }))
        }
    }

    fun sendForgotPasswordEmail(email: String) {
        compositeDisposable?.apply {
            val observable =
                apiServiceSkycic?.sendForgotPasswordEmail(email)!!.subscribeOn(executorThread)
                    .observeOn(
                        uiThread
                    )
            add(observable.subscribe({ onReceiverForgotPassword(it) }, { onError(it) }))
        }
    }

    fun register(model: InosCreateUserModel) {
        compositeDisposable?.apply {
            val observable =
                apiServiceSkycic?.accountRegister(model)!!.subscribeOn(executorThread)
                    .observeOn(
                        uiThread
                    )
            add(observable.subscribe({ onReceiverRegister(it) }, { onError(it) }))
        }
    }

    fun resetPassword(email: String, code: String, password: String) {
        compositeDisposable?.apply {
            val observable =
                apiServiceSkycic?.resetPassword(email, code, password)!!.subscribeOn(executorThread)
                    .observeOn(
                        uiThread
                    )
            add(observable.subscribe({ onReceiverResetPassword(it) }, { onError(it) }))
        }
    }

    /**
     * Only an onNext consumer is subscribed, so a stream error goes to RxJava's global error
     * handler rather than onError.
     */
    fun registerFirebase(token: String, orgId: Long, fbToken: String) {
        compositeDisposable?.apply {
            val observable =
                apiServiceSkycic?.registerFirebaseAccount(
                    token,
                    orgId,
                    fbToken
                )!!.subscribeOn(executorThread)
                    .observeOn(
                        uiThread
                    )
            add(observable.subscribe({ onReceiverRegisterFirebase(it) }))
        }
    }

    /**
     * A response with success false produces no view callback at all.
     */
    private fun onReceiverRegisterFirebase(response: SuccessRespone) {
        if (response.success) {
            viewPresenter?.registerFirebaseSuccess()
        }
    }

    /**
     * Like registerFirebase, this subscribes without an error consumer, and a response with
     * success false is ignored.
     */
    fun removeTokenFirebase(token: String, orgId: Long, fbToken: String) {
        compositeDisposable?.apply {
            val observable =
                apiServiceSkycic?.removeFirebaseAccount(
                    token,
                    orgId,
                    fbToken
                )!!.subscribeOn(executorThread)
                    .observeOn(
                        uiThread
                    )
            add(observable.subscribe({ onReceiverRemoveFirebase(it) }))
        }
    }

    private fun onReceiverRemoveFirebase(response: SuccessRespone) {
        if (response.success) {
            viewPresenter?.removeFirebaseSuccess()
        }
    }

    /**
     * On failure the message is a fixed prefix, a line break and the whole response as Gson JSON,
     * so the user sees the raw server reply.
     */
    private fun onReceiverResetPassword(respone: SuccessRespone) {
        if (respone.success) {
            viewPresenter?.resetSuccess()
        } else {
            viewPresenter?.showError("Oop! Có lỗi xảy ra \n ${json.toJson(respone)}")
        }
    }

    /**
     * Unlike the other handlers, the error text comes from response.data.message rather than from
     * serialized JSON.
     */
    private fun onReceiverRegister(response: InosCreateUserResponse) {
        if (response.success) {
            viewPresenter?.registerSuccess()
        } else {
            viewPresenter?.showError(response.data.message)
        }
    }

    private fun onReceiverForgotPassword(respone: SuccessRespone) {
        if (respone.success) {
            viewPresenter?.getCodeSuccess()
        } else {
            viewPresenter?.showError("Oop! Có lỗi xảy ra \n ${json.toJson(respone)}")
        }
    }

    fun profileEdit(
        token: String,
        orgId: Long,
        name: String,
        avatar: String,
        oldPassword: String,
        newPassWord: String,
        changePassword: Boolean
    ) {
        compositeDisposable?.apply {
            val observable =
                apiServiceSkycic?.proFileEdit(
                    token,
                    orgId,
                    name,
                    avatar,
                    oldPassword,
                    newPassWord,
                    changePassword
                )!!.subscribeOn(executorThread)
                    .observeOn(
                        uiThread
                    )
            add(observable.subscribe({ onReceiverProfileEdit(it) }, { onError(it) }))
        }
    }

    /**
     * On failure it passes an empty message and the structured errorData, leaving the view to
     * build the text.
     */
    private fun onReceiverProfileEdit(respone: SuccessRespone) {
        if (respone.success) {
            viewPresenter?.profileEditSuccess()
        } else {
            viewPresenter?.showError("", respone.errorData)
        }
    }

    /**
     * A failed activation shows a fixed message followed by the response serialized to JSON.
     */
    private fun onReceiverAccountActivate(response: AccountActivateResponse) {
        if (response.success) {
            viewPresenter?.activateSuccess()
        } else {
            viewPresenter?.showError("Mã xác minh hoặc email không chính xác \n ${json.toJson(response)}")
        }
    }

    /**
     * On success the payload in response.data goes straight to the view; on failure it is handled
     * like profileEdit, with an empty message and errorData.
     */
    private fun onReceiveCurrentUser(response: GetCurrentUserResponse) {
        if (response.success) {
            viewPresenter?.showCurrentUser(response.data)
        } else {
            viewPresenter?.showError("", response.errorData)
        }
    }

    /**
     * Handles stream errors from every request except the two Firebase calls; a throwable with a
     * null message logs an empty string but shows the word null in the view text, because Kotlin
     * string templates render null that way.
     */
    private fun onError(throwable: Throwable) {
        Log.d("ACCOUNTERROR", throwable.message ?: "")
        viewPresenter?.showError("Oop!, Có lỗi xảy  \n ${throwable.message}")
    }

    /**
     * Cancels every pending request so no handler fires after the screen is gone; viewPresenter
     * itself is not cleared.
     */
    override fun dispose() {
        compositeDisposable?.dispose()
    }
}
