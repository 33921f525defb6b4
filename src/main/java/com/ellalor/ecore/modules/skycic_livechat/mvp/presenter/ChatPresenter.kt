/*
 * Sends live-chat requests through the API service injected under the "skycic" name and passes
 * each result to a ChatViewPresenter. Each public method starts one request on the executor
 * scheduler, observes it on the UI scheduler and adds the subscription to a single shared
 * CompositeDisposable. Each result goes to a private handler that checks the success flag and
 * calls the matching view method. The send, join, leave, alias, history and conversation handlers
 * also map errorCode 1 to an expired session and show any other code as error text. attachView
 * must run before results arrive, and dispose cancels every request still in flight.
 */
package com.ellalor.ecore.modules.skycic_livechat.mvp.presenter

import android.util.Log

import com.google.gson.Gson
import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.presenter.BasePresenter
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.AgentAlertResponse
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.AliasRespone
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.ChatHistoryRespone
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.ConversationsActiveRespone
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.KBCategoryListResponse
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.KBSearchResponse
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.ShortcutResponse
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone
import com.ellalor.ecore.modules.skycic_livechat.mvp.view.ChatViewPresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

import okhttp3.MultipartBody

/**
 * The constructor passes apiServiceInos = null to BasePresenter, so only the skycic service is
 * reachable here; apiServiceSkycic, uiThread and executorThread are used as inherited from
 * BasePresenter.
 */
class ChatPresenter @Inject constructor(
    @Named(value = "skycic") apiServiceSkycic: ApiService,
    @Named(value = "ui_thread") uiThread: Scheduler,
    @Named(value = "executor_thread") executorThread: Scheduler
) : BasePresenter(apiServiceInos = null, apiServiceSkycic = apiServiceSkycic, uiThread = uiThread, executorThread = executorThread), Presenter {
    /**
     * Set only by attachView. Until then every handler's safe call skips the view, so results that
     * arrive before attachView are dropped without any output.
     */
    private var viewPresenter: ChatViewPresenter? = null
    /**
     * Holds every subscription made by the request methods so that dispose can cancel them
     * together. This class never sets it to null.
     */
    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()
    /**
     * Log tag used only by onError.
     */
    private val TAG = "CHATHISTORYLOG"
    /**
     * Turns errorCode, or errorData for uploads, into text for the error messages; an errorCode of
     * 7, for example, becomes "7".
     */
    private val json = Gson()
    fun getConversationsActive(token: String, orgId: Long) {
        // The !! throws NullPointerException on the caller's thread if apiServiceSkycic
        // is null, before anything is subscribed. The network call runs on the executor
        // scheduler and the result is delivered on the UI scheduler, so the view callbacks run on
        // the UI thread.
        compositeDisposable?.add(
            apiServiceSkycic?.getConversationsActive(token, orgId)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe({
                    onReceiveConversation(it)
                }, {
                    onError(it, "Oop! Có lỗi xảy ra")
                })
        )

    }

    /**
     * Loads the messages of conversation id, and the result is handled by onReceiver. Like every
     * request method below, it uses the same !! and scheduler pattern as getConversationsActive.
     */
    fun getChatHistory(token: String, orgID: Long, id: Long) {
        compositeDisposable?.add(
            apiServiceSkycic?.getChatHistory(token, orgID,id)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe({
                    onReceiver(it)

                }, {
                    onError(it, "Không lấy được cuộc trò chuyện")
                })
        )
    }
    /**
     * orgID is nullable and is passed to the service unchanged, with no check here.
     */
    fun getAliasList(token: String, orgID: Long?) {
        compositeDisposable?.add(
            apiServiceSkycic?.getAliasList(token, orgID)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe({
                    onReceiverAlias(it)

                }, {
                    onError(it, "Không lấy được Alias")
                })
        )
    }
    /**
     * visitId selects the conversation and aliasId the alias to join under. The result is handled
     * by onReceiverJoined.
     */
    fun joinedChat(token: String, orgID: Long, visitId:Long, aliasId:Long) {
        compositeDisposable?.add(
            apiServiceSkycic?.joinedChat(token, orgID,visitId,aliasId)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe({
                    onReceiverJoined(it)
                }, {
                    onError(it, "Join thất bại")
                })
        )
    }
    /**
     * The result is handled by onReceiverLeave, which reports either leaveSuccess or an error.
     */
    fun leaveChat(token: String, orgID: Long, visitId:Long) {
        compositeDisposable?.add(
            apiServiceSkycic?.leaveChat(token, orgID,visitId)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe({
                    onReceiverLeave(it)
                }, {
                    onError(it, "Không thể rời khỏi cuộc trò chuyện")
                })
        )
    }
    /**
     * Both this method and sendMessageWhisper report through onReceiverSendMessage, so the view
     * gets the same sendMessageSuccess call for either one.
     */
    fun sendMessage(token: String, orgID: Long, visitId:Long,message:String) {
        compositeDisposable?.add(
            apiServiceSkycic?.sendMessage(token, orgID,visitId,message)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe({
                    onReceiverSendMessage(it)
                }, {
                    onError(it, "Không gửi được tin nhắn")
                })
        )
    }
    /**
     * Differs from sendMessage only in the service method it calls; success and failure handling
     * are the same.
     */
    fun sendMessageWhisper(token: String, orgID: Long, visitId:Long,message:String) {
        compositeDisposable?.add(
            apiServiceSkycic?.sendMessageWhisper(token, orgID,visitId,message)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe({
                    onReceiverSendMessage(it)
                }, {
                    onError(it, "Không gửi được tin nhắn")
                })
        )
    }
    /**
     * fileToUpload is sent as a multipart part. A failed response shows errorData rather than
     * errorCode (see onReceiverSendFile).
     */
    fun sendFile(token: String, orgID: Long, visitId:Long,fileToUpload: MultipartBody.Part) {
        compositeDisposable?.add(
            apiServiceSkycic?.sendFile(token, orgID,visitId,fileToUpload)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe({
                    onReceiverSendFile(it)
                }, {
                    onError(it, "Không gửi được tin nhắn")
                })
        )
    }
    /**
     * Failures from this request and the next three reach onError with no prefix text, so the view
     * shows only the throwable message after the line break.
     */
    fun getAgentAlert(token: String, orgID: Long,siteId:Long) {
        compositeDisposable?.add(
            apiServiceSkycic?.getAgentAlert(token, orgID,siteId)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe({
                    onReceiverAgentAlert(it)
                }, {
                    onError(it, "")
                })
        )
    }
    fun getShortcut(token: String, orgID: Long,siteId:Long) {
        compositeDisposable?.add(
            apiServiceSkycic?.getShortcutList(token, orgID,siteId)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe({
                    onReceiverShortcut(it)
                }, {
                    onError(it, "")
                })

        )
    }
    fun getKBCategoryList(token: String, orgHeaderId: Long,orgId:Long) {
        compositeDisposable?.add(
            apiServiceSkycic?.getKBCategory(token, orgHeaderId,orgId)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe({
                    onReceiverKBCategory(it)
                }, {
                    onError(it, "")
                })

        )
    }
    /**
     * keyword, cateId and the paging values are passed through unchanged, and any paging rules
     * belong to the service.
     */
    fun getKBSearch(token: String,
                    orgHeaderId: Long,
                    orgId: Long,
                    cateId: Long,
                    keyword:String,
                    pageIndex:Int,
                    pageSize:Int) {
        compositeDisposable?.add(
            apiServiceSkycic?.getKB(token,orgHeaderId,orgId,cateId, keyword, pageIndex,pageSize)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe({
                    onReceiverKB(it)
                }, {
                    onError(it, "")
                })

        )
    }
    /**
     * An unsuccessful search is ignored: no error is shown and errorCode is not checked for an
     * expired session.
     */
    private fun onReceiverKB(response: KBSearchResponse){
        when(response.success) {
            true -> viewPresenter?.showKBSearch(response)
            else -> {

            }
        }
    }
    /**
     * As with the search handler, only a successful response reaches the view; any other result
     * has no effect.
     */
    private fun onReceiverKBCategory(response: KBCategoryListResponse){

        when(response.success) {
            true -> viewPresenter?.showKBCateGory(response)
            else -> {

            }
        }
    }
    /**
     * An unsuccessful shortcut response produces no call on the view.
     */
    private fun onReceiverShortcut(ressponse: ShortcutResponse){
        when(ressponse.success) {
            true -> viewPresenter?.showShortcut(ressponse)
            else -> {

            }
        }
    }

    /**
     * Unlike the other success handlers, this one passes only response.data to the view, not the
     * whole response. Failures are ignored.
     */
    private fun onReceiverAgentAlert(response: AgentAlertResponse){
        when(response.success) {
            true -> viewPresenter?.showAgentAlert(response.data)
            else -> {

            }
        }
    }
    /**
     * Example: success false with errorCode 1 calls showSessionExpire; with errorCode 7 it shows
     * "Không gửi được tin nhắn \n 7". Success true calls only sendMessageSuccess.
     */
    private fun onReceiverSendMessage(response: SuccessRespone){
        when(response.success) {
            true -> viewPresenter?.sendMessageSuccess()
            false -> {
                when(response.errorCode) {
                    1 ->  {
                        viewPresenter?.showSessionExpire()
                    }
                    else -> {
                        val error = json.toJson(response.errorCode)
                        viewPresenter?.showError("Không gửi được tin nhắn \n $error")
                    }
                }
            }
        }
    }

    /**
     * Handles upload results with the same code-1 session rule as the other handlers.
     */
    private fun onReceiverSendFile(response: SuccessRespone){
        when(response.success) {
            true -> viewPresenter?.sendFileSuccess()
            false -> {
                when(response.errorCode) {
                    1 ->  {
                        viewPresenter?.showSessionExpire()
                    }
                    else -> {
                        // Serializes errorData, so the text shown depends on that object's fields,
                        // not on the numeric code.
                        val error = json.toJson(response.errorData)
                        viewPresenter?.showError("Upload lỗi \n $error")
                    }
                }
            }
        }
    }
    /**
     * Code 1 means an expired session; any other code is appended to the leave-failure text.
     */
    private fun onReceiverLeave(response: SuccessRespone){
        when(response.success) {
            true -> viewPresenter?.leaveSuccess()
            false -> {
                when(response.errorCode) {
                    1 ->  {
                        viewPresenter?.showSessionExpire()
                    }
                    else -> {
                        val error = json.toJson(response.errorCode)
                        viewPresenter?.showError("Không thể rời khỏi cuộc trò chuyện \n $error")
                    }
                }
            }
        }
    }
    /**
     * Same structure as onReceiverLeave, but it calls joinSuccess on success.
     */
    private fun onReceiverJoined(response: SuccessRespone){
        when(response.success) {
            true -> viewPresenter?.joinSuccess()
            false -> {
                when(response.errorCode) {
                    1 ->  {
                        viewPresenter?.showSessionExpire()
                    }
                    else -> {
                        val error = json.toJson(response.errorCode)
                        viewPresenter?.showError("Join thất bại \n $error")
                    }
                }
            }
        }
    }
    /**
     * On success, the list comes from the response's data() function rather than from a property.
     */
    private fun onReceiverAlias(response: AliasRespone){
        when(response.success) {
            true -> viewPresenter?.showAlias(response.data())
            false -> {
                when(response.errorCode) {
                    1 ->  {
                        viewPresenter?.showSessionExpire()
                    }
                    else -> {
                        val error = json.toJson(response.errorCode)
                        viewPresenter?.showError("Không lấy được Alias \n $error")
                    }
                }
            }

        }
    }
    /**
     * Handles getChatHistory results. Code 1 calls showSessionExpire, and any other failure code
     * is shown after the history error text.
     */
    private fun onReceiver(response: ChatHistoryRespone){
        when(response.success) {
            true -> viewPresenter?.showChatHistory(response.data())
            false -> {
                when(response.errorCode) {
                    1 ->  {
                        viewPresenter?.showSessionExpire()
                    }
                    else -> {
                        val error = json.toJson(response.errorCode)
                        viewPresenter?.showError("Không lấy được cuộc trò chuyện \n $error")
                    }
                }
            }

        }
    }

    /**
     * On success, response.data is passed to showConversationsActive; failures follow the same
     * code-1 rule as the other handlers.
     */
    private fun onReceiveConversation(response: ConversationsActiveRespone) {
        when(response.success) {
            true -> viewPresenter?.showConversationsActive(response.data)
            false -> {
                when(response.errorCode ) {
                    1 -> viewPresenter?.showSessionExpire()
                    else -> {
                        val error = json.toJson(response.errorCode)
                        viewPresenter?.showError("Không lấy được danh sách cuộc trò chuyện \n $error")
                    }
                }
            }

        }

    }

    /**
     * Shared error path for transport or parsing failures raised in the stream, as opposed to
     * responses with success false. The log falls back to an empty text when throwable.message is
     * null, but the view text interpolates it directly, so "Join thất bại" with a null message
     * becomes "Join thất bại \n null".
     */
    private fun onError(throwable: Throwable, message: String){
        Log.d(TAG,throwable.message ?: "" )
        viewPresenter?.showError("$message \n ${throwable.message}")

    }

    /**
     * The unchecked cast throws ClassCastException if the view is not a ChatViewPresenter.
     * Attaching again replaces the earlier view for all later results.
     */
    override fun attachView(view: View) {
        this.viewPresenter = view as ChatViewPresenter
    }

    /**
     * Disposes the shared composite, which cancels in-flight requests so their handlers never run.
     * The composite is not recreated, and RxJava disposes anything added to a disposed
     * CompositeDisposable at once, so requests started after this are cancelled immediately.
     * viewPresenter is left set.
     */
    override fun dispose() {
        compositeDisposable?.dispose()

    }
}
