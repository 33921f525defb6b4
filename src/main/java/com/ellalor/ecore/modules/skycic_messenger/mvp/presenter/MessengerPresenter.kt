/*
 * Connects a messenger screen to the remote API. Each public method starts one request on the
 * executor scheduler, receives the result on the UI scheduler and passes it to a private handler.
 * Each handler checks the response's success flag. On success it gives the data to the attached
 * view; on failure it shows an error built from a fixed prefix and JSON of the error payload. All
 * subscriptions go into one CompositeDisposable, so dispose cancels every pending request, and
 * results reach a view only after attachView.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.presenter

import android.util.Log

import com.google.gson.Gson
import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.presenter.BasePresenter
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.LoadSessionResponse
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.MessengerContactResponse
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.MessengerConversationResponse
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.MessengerSearchResponse
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.SendMessageResponse
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.UploadCrossResponse
import com.ellalor.ecore.modules.skycic_messenger.mvp.view.MessengerViewPresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

import okhttp3.MultipartBody

/**
 * Passes null as the base presenter's second service, so every call here relies on apiServiceInos;
 * the !! on each call throws if that service is null.
 */
class MessengerPresenter @Inject constructor(
    @Named("inos") apiServiceInos: ApiService,
    @Named("ui_thread") uiThread: Scheduler,
    @Named("executor_thread") executorThread: Scheduler
) : BasePresenter(apiServiceInos, null, uiThread, executorThread), Presenter {

    /**
     * Null until attachView. Handlers use safe calls, so results that arrive with no view attached
     * are dropped.
     */
    private var viewPresenter: MessengerViewPresenter? = null
    /**
     * Holds every request subscription. Once disposed, any later add disposes the new subscription
     * at once, so requests started after dispose never deliver.
     */
    private val compositeDisposable = CompositeDisposable()
    private val gson = Gson()

    override fun attachView(view: View) {
        // Unchecked cast: a View that is not a MessengerViewPresenter throws ClassCastException
        // here.
        viewPresenter = view as MessengerViewPresenter
    }

    fun ping(token : String){
        // The success result is discarded; only failures reach the view, through onError.
        compositeDisposable.add(apiServiceInos!!.ping(token).subscribeOn(executorThread).observeOn(uiThread).subscribe(
            {onReceivePing()},{onError(it)}
        ))
    }

    fun loadContact(token: String,netWorkId: Long,orgId : Long,pageIndex : Int,pageSize : Int){
        compositeDisposable.add(apiServiceInos!!.loadContact(token,netWorkId,orgId,pageIndex,pageSize).subscribeOn(executorThread).observeOn(uiThread).subscribe(
            {onReceiverContact(it)},{onError(it)}
        ))
    }

    fun loadConversations(token: String,pageIndex: Int,pageSize: Int){
        compositeDisposable.add(apiServiceInos!!.loadConversation(token,pageIndex,pageSize).subscribeOn(executorThread)
            .observeOn(uiThread).subscribe(
            {onReceiverConversation(it)},{onError(it)}
        ))
    }

    fun searchMessenger(token: String,keyWord: String){
        compositeDisposable.add(apiServiceInos!!.messagerSearch(token,keyWord).subscribeOn(executorThread)
            .observeOn(uiThread).subscribe(
                {onReceiverSearch(it)},{onError(it)}
            ))
    }

    fun loadConversationDetail(token: String,contacId : Long,sessionId : Long){
        compositeDisposable.add(apiServiceInos!!.loadSession(token,contacId,sessionId).subscribeOn(executorThread).observeOn(uiThread).subscribe(
            {oReceiverLoadSession(it)},{onError(it)}
        ))
    }

    fun sendMessage(
        token: String, detail: String,
        id: Long,
        activ: Int,
        quote : Int = 0,
        userId : Long = 0,
        idx : Int = 0
    ){
        // activ is declared fourth but forwarded last, after idx. quote, userId and idx default to
        // 0 when the caller omits them.
        compositeDisposable?.add(apiServiceInos!!.sendMessengerMessage(token,detail,id,quote,userId,idx,activ).subscribeOn(executorThread).observeOn(uiThread).subscribe(
            {onReceiverSendMessage(it)},{onError(it)}
        ))
    }

    fun uploadCross(token: String,fileToUpload : MultipartBody.Part){
        compositeDisposable?.add(apiServiceInos!!.uploadCross(token,fileToUpload).subscribeOn(executorThread).observeOn(uiThread).subscribe(
            {onReceiveUploadCross(it)},{onError(it)}
        ))
    }

    fun sendContactRequest(token: String,userId : Long,status: Int){
        compositeDisposable?.add(apiServiceInos!!.sendContactRequest(token,userId,status).subscribeOn(executorThread).observeOn(uiThread).subscribe(
            {onReceiverSendContact(it)},{onError(it)}
        ))
    }

    private fun onReceiverSendContact(response: SuccessRespone){
        if(response.success){
            // let is called on the nullable field itself, so the safe call inside is what skips
            // the callback when no view is attached.
            viewPresenter.let { viewPresenter?.sendContactRequestSuccess() }
        }else{
            val responseError = gson.toJson(response.errorData)
            viewPresenter.let { viewPresenter?.showError("Opp! Có lỗi xảy ra \n ${responseError}") }
        }
    }

    private fun onReceiveUploadCross(response: UploadCrossResponse){
        if(response.success){
            viewPresenter.let { viewPresenter?.uploadCrossSuccess(response) }
        }else{
            // Serializes the whole response, where the other handlers serialize only errorData.
            val responseError = gson.toJson(response)
            viewPresenter.let { viewPresenter?.showError("Opp! Có lỗi xảy ra \n ${responseError}") }
        }
    }

    private fun onReceiverSendMessage(response: SendMessageResponse){
        if(response.success){
            viewPresenter.let { viewPresenter?.showSendMessageSuccess() }
        }else{
            val responseError = gson.toJson(response.errorData)
            viewPresenter.let { viewPresenter?.showError("Opp! Có lỗi xảy ra \n ${responseError}") }
        }
    }

    private fun oReceiverLoadSession(response: LoadSessionResponse){
        // Needs both the success flag and non-null data. On failure the view is left unchanged and
        // no error is shown, unlike the other handlers.
        if(response.success && response.data != null){
            viewPresenter?.showConversationDetail(response.data)
        }
    }

    private fun onReceiverSearch(response: MessengerSearchResponse){
        if(response.success){
            viewPresenter?.showMessengerSearch(response.data())
        }else{
            val responseError = gson.toJson(response.errorData)
            viewPresenter.let { viewPresenter?.showError("Opp! Có lỗi xảy ra \n ${responseError}") }
        }
    }

    private fun onReceiverConversation(response: MessengerConversationResponse){
        if(response.success){
            viewPresenter?.showConversations(response.data())
        }else{
            val responseError = gson.toJson(response.errorData)
            // Conversation and contact failures use their own message prefix instead of the
            // generic one.
            viewPresenter?.showError("Không lấy được cuộc trò chuyện \n $responseError")
        }
    }

    private fun onReceiverContact(response: MessengerContactResponse){
        if(response.success){
            viewPresenter?.showContacts(response.data())
        }else{
            val responseError = gson.toJson(response.errorData)
            viewPresenter?.showError("Không lấy được liên hệ \n $responseError")
        }
    }

    private fun onReceivePing(){

    }

    private fun onError(throwable: Throwable){
        // A null message is logged as an empty string, but the template below inserts the text
        // "null" into the view's error.
        Log.d("MESSENGERERROR",throwable.message ?: "")
        viewPresenter.let { viewPresenter?.showError("Opp! Có lỗi xảy ra \n ${throwable.message}") }
    }

    override fun dispose() {
        // The presenter cannot start working requests again after this, because the same disposed
        // CompositeDisposable is reused.
        compositeDisposable?.dispose()
    }
}
