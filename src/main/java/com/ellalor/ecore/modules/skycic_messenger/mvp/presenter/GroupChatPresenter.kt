/*
 * Drives group chat actions (create, rename, add members, leave) against the injected ApiService
 * and reports outcomes to an attached GroupChatViewPresenter. Each public method starts a request
 * on executorThread and delivers the result on uiThread. The result then goes to a private
 * handler, which calls a success method on the view or shows an error text. All subscriptions
 * share one CompositeDisposable, so dispose cancels every pending request at once. attachView
 * should run before any request completes, because results that arrive while no view is attached
 * are dropped.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.presenter

import android.util.Log

import androidx.collection.ArraySet

import com.google.gson.Gson
import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.presenter.BasePresenter
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.CreateGroupChatResponse
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.GroupChatResponse
import com.ellalor.ecore.modules.skycic_messenger.mvp.view.GroupChatViewPresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

class GroupChatPresenter @Inject constructor(
    @Named("inos") apiServiceInos: ApiService,
    @Named("ui_thread") uiThread: Scheduler,
    @Named("executor_thread") executorThread: Scheduler
) : BasePresenter(apiServiceInos, null, uiThread, executorThread), Presenter {

    /**
     * Null until attachView runs; handlers use ?. so results that arrive with no view attached are
     * silently discarded.
     */
    private var viewPresenter: GroupChatViewPresenter? = null
    /**
     * Holds every request started here so dispose can cancel them together; once disposed,
     * anything added later is disposed immediately.
     */
    private val compositeDisposable = CompositeDisposable()
    private val gson = Gson()

    override fun attachView(view: View) {
        // Throws ClassCastException if the view does not implement GroupChatViewPresenter.
        viewPresenter = view as GroupChatViewPresenter
    }

    fun createGroupChat(token: String, listUserId: ArraySet<Long>) {
        // The !! throws synchronously if apiServiceInos is null; otherwise the request runs on
        // executorThread and its callbacks run on uiThread.
        compositeDisposable?.add(
            apiServiceInos?.createSession(token, listUserId)!!.subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(::onReceiveCreate, ::onError)
        )
    }

    fun renameGroupChat(token: String, sessionId: Long, name: String) {
        compositeDisposable?.add(
            apiServiceInos?.renameGroupChat(token, sessionId, name)!!.subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(::onReceiveRename, ::onError)
        )
    }

    fun addMember(token: String, listUserId: ArraySet<Long>, sessionId: Long) {
        compositeDisposable?.add(
            apiServiceInos?.addMemberToGroupChat(token, listUserId, sessionId)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(::onReceiveAddMember, ::onError)
        )
    }

    fun leaveGroupChat(token: String, sessionID: Long) {
        compositeDisposable?.add(
            apiServiceInos?.leaveGroupChat(token, sessionID)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(::onReceiveLeaveGroup, ::onError)
        )
    }

    /**
     * A failed response is ignored here, so only success reaches the view.
     */
    private fun onReceiveLeaveGroup(receive: GroupChatResponse) {
        if (receive.success) {
            viewPresenter?.leaveGroupSuccess()
        }
    }

    private fun onReceiveAddMember(receive: GroupChatResponse) {
        if (receive.success) {
            viewPresenter?.addMemberToGroupChatSuccess()
        } else {
            // Builds the error text from a fixed prefix plus errorData serialized to JSON by Gson.
            val errorContent = "Oop! Có lỗi xảy ra \n " + gson.toJson(receive.errorData)
            viewPresenter?.showError(errorContent)
        }
    }

    private fun onReceiveRename(receive: GroupChatResponse) {
        if (receive.success) {
            viewPresenter?.renameGroupChatSuccess()
        } else {
            val errorContent = "Oop! Có lỗi xảy ra \n " + gson.toJson(receive.errorData)
            viewPresenter?.showError(errorContent)
        }
    }

    private fun onReceiveCreate(receive: CreateGroupChatResponse) {
        if (receive.success) {
            viewPresenter?.createGroupChatSuccess(receive.data)
        } else {
            val errorContent = "Oop! Có lỗi xảy ra \n " + gson.toJson(receive.errorData)
            viewPresenter?.showError(errorContent)
        }
    }

    private fun onError(error: Throwable) {
        // Log.d needs a non-null message, hence the empty-string fallback; the view text below
        // would instead read "null" for a message-less error.
        Log.d("GROUPCHATLOG", error.message ?: "")
        viewPresenter?.showError("Oop! Có lỗi xảy ra \n ${error.message}")
    }

    override fun dispose() {
        // Cancels all in-flight requests, so no callback reaches the view afterwards.
        compositeDisposable?.dispose()
    }
}
