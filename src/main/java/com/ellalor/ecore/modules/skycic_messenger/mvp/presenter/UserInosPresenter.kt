/*
 * Changes the current user's status and fetches statuses for a list of user ids through the
 * injected API service, subscribing on the executor scheduler and observing on the UI scheduler.
 * Each response goes to a private handler that checks the success flag, then notifies the attached
 * InosUserViewPresenter or shows the server error as JSON. Stream failures go to onError. Call
 * attachView before sending requests so that results can be delivered. dispose cancels every
 * outstanding subscription through the shared CompositeDisposable.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.presenter

import android.util.Log

import com.google.gson.Gson
import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.presenter.BasePresenter
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.GetUserStatusesResponse
import com.ellalor.ecore.modules.skycic_messenger.mvp.view.InosUserViewPresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

class UserInosPresenter @Inject
constructor(
    @Named("inos")
    apiServiceInos: ApiService,
    @Named("ui_thread")
    uiThread: Scheduler, @Named("executor_thread")
    executorThread: Scheduler) : BasePresenter(apiServiceInos, null, uiThread, executorThread),
    Presenter {

    // Null until attachView runs; handlers use safe calls, so responses arriving earlier are
    // discarded.
    private var viewPresenter: InosUserViewPresenter? = null
    private val compositeDisposable = CompositeDisposable()
    private val gson = Gson()

    // The status integer is passed to the API unchanged; no range check happens here.
    fun changeStatus(token: String, status: Int) {
        if (compositeDisposable != null) {
            val changeStatusUser = apiServiceInos?.changeInosUserStatus(token, status)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
            compositeDisposable.add(changeStatusUser.subscribe(
                this::onReceiverChangeStatus,
                this::onError
            ))
        }
    }

    // uidList is sent as one string, exactly as the caller built it.
    fun getUsersStatus(token: String, uidList: String) {
        if (compositeDisposable != null) {
            val usersStatusObservable = apiServiceInos?.getUserStatuses(token, uidList)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
            compositeDisposable.add(usersStatusObservable.subscribe(
                this::onReceiverUsersStatus, this::onError
            ))
        }
    }

    private fun onReceiverUsersStatus(getUserStatusesResponse: GetUserStatusesResponse) {
        if (getUserStatusesResponse.success) {
            // data is called as a function on this response type, not read as a property.
            viewPresenter?.getInosUserStatusesSuccess(getUserStatusesResponse.data())
        } else {
            val error = gson.toJson(getUserStatusesResponse.errorData)
            viewPresenter?.showError("Oop! Có lỗi xảy ra \n $error")
        }
    }

    private fun onReceiverChangeStatus(changeStatusResponse: SuccessRespone) {
        if (changeStatusResponse.success) {
            // A successful change carries no payload, so the view is only told that the change
            // succeeded.
            viewPresenter?.changeInosUserSatusSuccess()
        } else {
            val error = gson.toJson(changeStatusResponse.errorData)
            viewPresenter?.showError("Oop! Có lỗi xảy ra \n $error")
        }
    }

    private fun onError(throwable: Throwable) {
        Log.d("INOSUSERLOG", throwable.message ?: "")
        // A throwable with a null message is logged as an empty string but shown to the user as
        // "null".
        viewPresenter?.showError("Oop! Có lỗi xảy ra \n ${throwable.message}")
    }

    override fun attachView(view: View) {
        viewPresenter = view as InosUserViewPresenter
    }

    override fun dispose() {
        // After this, subscriptions from later changeStatus or getUsersStatus calls are disposed
        // immediately.
        compositeDisposable?.dispose()
    }
}
