/*
 * Sends stick, load-stick and delete-message requests for the chat identified by sid through the
 * injected API service. Each request runs on the executor scheduler and is observed on the UI
 * scheduler. A private handler checks the response's success flag and either forwards the data to
 * the attached view or shows the server error; stream failures go to a shared onError. Call
 * attachView before any request, because results that arrive while no view is attached are
 * dropped. All subscriptions live in one CompositeDisposable, so dispose cancels every outstanding
 * request.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.presenter

import android.util.Log

import com.google.gson.Gson
import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.presenter.BasePresenter
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.DeleteMessageResponse
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.LoadStickMessageResponse
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.StickMessageResponse
import com.ellalor.ecore.modules.skycic_messenger.mvp.view.MessageManagerViewPresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

/**
 * The Named qualifiers choose which injected ApiService and which schedulers reach BasePresenter,
 * which exposes them as apiServiceInos, uiThread and executorThread.
 */
class MessageManagerPresenter @Inject constructor(
    @param:Named("inos")
    apiServiceInos: ApiService,
    @param:Named("ui_thread")
    uiThread: Scheduler, @param:Named("executor_thread")
    executorThread: Scheduler
) : BasePresenter(apiServiceInos, null, uiThread, executorThread), Presenter {
    /**
     * Assigned only in attachView; until then every handler's safe call does nothing.
     */
    private var viewPresenter: MessageManagerViewPresenter? = null
    /**
     * Shared by all three requests so one dispose call cancels them together; a subscription added
     * after dispose is disposed immediately.
     */
    private val compositeDisposable = CompositeDisposable()
    private val gson = Gson()

    override fun attachView(view: View) {
        // Unchecked cast: a view that does not implement MessageManagerViewPresenter throws
        // ClassCastException here.
        viewPresenter = view as MessageManagerViewPresenter
    }

    fun stickMessage(token: String, sid: Long, idx: Int) {
        if (compositeDisposable != null) {
            val stickMessageObservable = apiServiceInos?.stickMessage(token, sid, idx)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
            compositeDisposable.add(
                stickMessageObservable.subscribe(
                    this::onReceiverStick,
                    this::onError
                )
            )
        }
    }

    fun loadStickMessage(token: String, sid: Long) {
        if (compositeDisposable != null) {
            val stickMessageObservable = apiServiceInos?.loadStickMessage(token, sid)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
            compositeDisposable.add(
                stickMessageObservable.subscribe(
                    this::onReceiveLoadStick,
                    this::onError
                )
            )
        }
    }

    fun deleteMessage(token: String, sid: Long, idx: Int) {
        if (compositeDisposable != null) {
            val deleteMessageObservable = apiServiceInos?.deleteMessage(token, sid, idx)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
            compositeDisposable.add(
                deleteMessageObservable.subscribe(
                    this::onReceiveDelete,
                    this::onError
                )
            )
        }
    }

    private fun onReceiveDelete(deleteMessageResponse: DeleteMessageResponse) {
        if (deleteMessageResponse.success) {
            viewPresenter?.deleteMessageSuccess(deleteMessageResponse.data)
        } else {
            // The error payload is serialized to JSON so the view shows the server's raw errorData
            // after the fixed prefix.
            val error = gson.toJson(deleteMessageResponse.errorData)
            viewPresenter?.showError("Oop! Có lỗi xảy ra \n $error")
        }
    }

    private fun onReceiveLoadStick(loadStickMessageResponse: LoadStickMessageResponse) {
        if (loadStickMessageResponse.success) {
            viewPresenter?.loadStickMessageSuccess(loadStickMessageResponse.data)
        } else {
            // An unsuccessful load is not reported as an error: its data still goes to
            // deletePinMessage.
            viewPresenter?.deletePinMessage(loadStickMessageResponse.data)
        }
    }

    private fun onReceiverStick(stickMessageResponse: StickMessageResponse) {
        if (stickMessageResponse.success) {
            // Unlike the other handlers, the whole response object is forwarded rather than its
            // data field.
            viewPresenter?.stickMessageSuccess(stickMessageResponse)
        } else {
            val error = gson.toJson(stickMessageResponse.errorData)
            viewPresenter?.showError("Oop! Có lỗi xảy ra \n $error")
        }
    }

    private fun onError(throwable: Throwable) {
        // The Elvis fallback keeps Log.d's message non-null, but the view text below interpolates
        // the raw message, so a null message shows as "null".
        Log.d("MESSAGELOG", throwable.message ?: "")
        viewPresenter?.showError("Oop! Có lỗi xảy ra \n ${throwable.message}")
    }

    override fun dispose() {
        // Stops pending requests so no handler reaches the view afterwards; later request calls
        // add subscriptions that are disposed at once.
        compositeDisposable?.dispose()
    }
}
