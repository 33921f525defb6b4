/*
 * Fetches, searches, opens and updates notifications on two backend ApiService instances and hands
 * the results to an attached NotificationViewPresenter. Each public request runs on
 * executorThread, delivers on uiThread and is added to one CompositeDisposable. A success handler
 * forwards data to the view only when the response reports success; any failure goes to the shared
 * error handler. attachView must come before results arrive, and dispose cancels whatever is still
 * running.
 */
package com.ellalor.ecore.modules.notification.mvp.presenter

import android.util.Log

import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.api.model.response.MyResponse
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.notification.mvp.model.request.GetNotificationBody
import com.ellalor.ecore.modules.notification.mvp.model.response.InosNotificationResponse
import com.ellalor.ecore.modules.notification.mvp.model.response.SearchNotificationRespone
import com.ellalor.ecore.modules.notification.mvp.model.response.ViewNotificationRespone
import com.ellalor.ecore.modules.notification.mvp.view.NotificationViewPresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

/**
 * The named qualifiers pick the backend: the search and view calls use the "skycic" ApiService,
 * while the list and status-update calls use "mobile_gate".
 */
class NotificationPresenter @Inject constructor(
    @Named("skycic") var apiServiceSkycic: ApiService,
    @Named("mobile_gate") var apiService: ApiService,
    @Named("ui_thread") var uiThread: Scheduler,
    @Named("executor_thread") var executorThread: Scheduler
)
    : Presenter {

    /**
     * This stays null until attachView runs, and every callback reaches it through a safe call, so
     * a result that arrives earlier is dropped.
     */
    private var viewPresenter: NotificationViewPresenter? = null
    private val compositeDisposable = CompositeDisposable()

    override fun attachView(view: View) {
        // The unchecked cast throws ClassCastException if any other View type is attached.
        viewPresenter = view as NotificationViewPresenter
    }

    /**
     * pageIndex and pageSize are nullable and are passed to the API unchanged.
     */
    fun searchNotification(token:String, orgId:Long, status:Int, pageIndex:Int?, pageSize:Int?) {
        compositeDisposable?.add(
            apiServiceSkycic.searchNotification(token, orgId, status, pageIndex, pageSize)
                .subscribeOn(executorThread).observeOn(uiThread)
                .subscribe(this::onReceiverSearch, this::onError)
        )
    }

    fun viewNotification(token:String, orgId:Long, id:Long) {
        compositeDisposable?.add(
            apiServiceSkycic.viewNotification(token, orgId, id)
                .subscribeOn(executorThread).observeOn(uiThread)
                .subscribe(this::onReceiverView, this::onError)
        )
    }

    fun getNotifications(token:String, network:Long, orgId:Long, body: GetNotificationBody) {
        compositeDisposable?.add(
            apiService.getNotifications(token, network, orgId, body)
                .subscribeOn(executorThread).observeOn(uiThread)
                .subscribe(this::onReceiverGetNotification, this::onError)
        )
    }

    fun updateNotificationStatus(token:String, network:Long, orgId:Long, userCode:String, json:String) {
        compositeDisposable?.add(
            apiService.updateNotificationStatus(token, network, orgId, userCode, json)
                .subscribeOn(executorThread).observeOn(uiThread)
                .subscribe(this::onReceiverUpdateStatus, this::onError)
        )
    }

    /**
     * Only a successful flag is reported, and no payload is sent to the view; an unsuccessful
     * response produces no callback.
     */
    private fun onReceiverUpdateStatus(response: MyResponse) {
        if (response.success) {
            viewPresenter?.updateStatusSuccess()
        }
    }

    private fun onReceiverGetNotification(response: InosNotificationResponse) {
        if (response.success) {
            viewPresenter?.showNotifications(response.data)
        }
    }

    private fun onReceiverView(respone: ViewNotificationRespone) {
        // Unlike the other handlers, this one also requires non-null data, so a successful
        // response without data is ignored.
        if (respone.success && respone.data != null) {
            viewPresenter?.viewedNotification(respone.data)
        }
    }

    private fun onReceiverSearch(respone: SearchNotificationRespone) {
        if (respone.success) {
            viewPresenter?.showNotification(respone.data)
        }
    }

    /**
     * All four requests share this handler: the failure is logged and the view is told, so it can
     * end its loading and show the error; a throwable with no message logs an empty string.
     */
    private fun onError(throwable: Throwable) {
        Log.d("NOTIFICATIONLOG", throwable.message?:"")
        viewPresenter?.showError(throwable.message ?: throwable.toString())
    }

    override fun dispose() {
        // A disposed CompositeDisposable disposes anything added later at once, so requests made
        // after this call never deliver.
        compositeDisposable?.dispose()
    }

}
