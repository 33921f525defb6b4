/*
 * Loads a chat's message history and changes enable status through the skycic API service, then
 * passes each result to the attached MessagingViewPresenter. Each request runs on the executor
 * scheduler, delivers on the UI scheduler, and joins one CompositeDisposable that dispose()
 * clears. attachView must run first, or results are silently dropped. A network failure or an
 * unsuccessful response becomes a showError call.
 */
package com.ellalor.ecore.modules.skycic_livechat.mvp.presenter

import android.util.Log

import androidx.collection.ArraySet

import com.google.gson.Gson
import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.presenter.BasePresenter
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.ChatFilter
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.HistoryMessagingRespone
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.UpdateEnableStatusRespone
import com.ellalor.ecore.modules.skycic_livechat.mvp.view.MessagingViewPresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

class MessagingPresenter @Inject constructor(
        @param:Named("skycic") apiServiceSkycic: ApiService,
        @param:Named("ui_thread") uiThread: Scheduler,
        @param:Named("executor_thread") executorThread: Scheduler
) : BasePresenter(null, apiServiceSkycic, uiThread, executorThread) , Presenter {



    /**
     * Holds the subscriptions from both requests so that dispose() can cancel them together.
     */
    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()

    private val json = Gson()


    /**
     * Set by attachView. While it is null, every callback's safe call does nothing.
     */
    private var viewPresenter: MessagingViewPresenter? = null

    fun getHistoryMessaging(token: String, orgId: Long, model: ChatFilter) {
        // Fetches on executorThread and observes on uiThread, so the view is touched only on the
        // UI scheduler. Stream errors go to onError.
        compositeDisposable?.add(apiServiceSkycic?.getHistoryMessaging(token, orgId, model)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(
                        { onReceiveHistoryMessaging(it) },
                        { onError(it) }
                ))
    }

    private fun onReceiveHistoryMessaging(respone: HistoryMessagingRespone) {
        // A failed response, or a null data field on a successful response, reports an error.
        if (respone.success) {
            // For example, a response with success true and data null still reaches showError,
            // carrying the whole response as JSON.
            if (respone.data != null) {
                viewPresenter?.showHistoryMessaging(respone.data!!)
            } else {
                val jsonObject = json.toJson(respone)
                viewPresenter?.showError("Không lấy được danh sách cuộc trò chuyện \n $jsonObject")
            }
        } else {
            viewPresenter?.showError("Không lấy được danh sách cuộc trò chuyện \n ${json.toJson(respone)}")
        }
    }


    fun updateEnableStatus(token: String, orgId: Long, list: ArraySet<Long>, status: Int) {
        // Sends the whole set of ids with a single status value in one request.
        compositeDisposable?.add(apiServiceSkycic?.updateMessagingEnableStatus(token, orgId, list, status)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(
                        { onReceiverEnableStatus(it) },
                        { onError(it) }
                ))
    }



    private fun onReceiverEnableStatus(response: UpdateEnableStatusRespone) {
        if (response.success) {
            viewPresenter?.updateEnableSuccess()
        } else {
            // Only errorData is serialized here, whereas the history handler serializes the whole
            // response.
            val error = json.toJson(response.errorData)
            viewPresenter?.showError("Oop! thất bại \n $error")
        }
    }


    /**
     * Shared by both requests: logs the message, or an empty string when it is null, then shows it
     * to the view.
     */
    private fun onError(throwable: Throwable) {
        Log.d("MASSAGINGLOG", throwable.message ?: "")
        viewPresenter?.showError("Không lấy được danh sách cuộc trò chuyện \n ${throwable.message}")
    }


    override fun attachView(view: View) {
        // Throws ClassCastException if the view is not a MessagingViewPresenter.
        viewPresenter = view as MessagingViewPresenter
    }

    override fun dispose() {
        compositeDisposable?.dispose()
    }
}
