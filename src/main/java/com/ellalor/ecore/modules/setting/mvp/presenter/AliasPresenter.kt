/*
 * Loads, adds, edits and deletes alias records through the injected ApiService, running each
 * request on the executor scheduler and handling results on the UI scheduler. Every request adds
 * its subscription to one shared CompositeDisposable, and results reach the view only after
 * attachView has stored it; before that, the null check drops them. A success flag decides whether
 * the view callback fires, and every failure goes to one error handler. dispose() cancels all
 * pending requests.
 */
package com.ellalor.ecore.modules.setting.mvp.presenter

import android.util.Log

import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.presenter.BasePresenter
import com.ellalor.ecore.modules.setting.mvp.model.AliasModel
import com.ellalor.ecore.modules.setting.mvp.model.AliasResponse
import com.ellalor.ecore.modules.setting.mvp.view.AliasViewPresenter
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

class AliasPresenter @Inject
constructor(@Named("skycic") apiServiceSkycic: ApiService, @Named("ui_thread") uiThread: Scheduler, @Named("executor_thread") executorThread: Scheduler) : BasePresenter(null, apiServiceSkycic, uiThread, executorThread), Presenter {


    // Once disposed, a CompositeDisposable disposes anything added later at once, so requests made
    // after dispose() never deliver results.
    private val compositeDisposable = CompositeDisposable()

    private var viewPresenter: AliasViewPresenter? = null

    fun getAlias(token:String , orgId : Long){
        compositeDisposable.let {
            // The !! throws a NullPointerException when apiServiceSkycic is null, before any
            // subscription is created; the same holds for the three methods below.
            it.add(apiServiceSkycic?.getAlias(token,orgId)!!
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({ aliasResponse -> onReceiverGet(aliasResponse) },
                            { throwable: Throwable -> onError(throwable) }))
        }
    }

    fun aliasDelete(token:String,orgId:Long,id:Long){
        compositeDisposable.let {
            it.add(apiServiceSkycic?.aliasDelete(token,orgId,id)!!
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({ successRespone -> onReceiverDelete(successRespone) },
                            { throwable: Throwable -> onError(throwable) }))
        }
    }

    fun aliasAdd(token:String,orgId:Long,model: AliasModel){
        compositeDisposable.let {
            it.add(apiServiceSkycic?.aliasAdd(token,orgId,model)!!
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({ successRespone -> onReceiverAdd(successRespone) },
                            { throwable: Throwable -> onError(throwable) }))
        }
    }

    fun aliasEdit(token:String,orgId:Long,model: AliasModel){
        compositeDisposable.let {
            it.add(apiServiceSkycic?.aliasEdit(token,orgId,model)!!
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({ successRespone -> onReceiverEdit(successRespone) },
                            { throwable: Throwable -> onError(throwable) }))
        }
    }

    // A response with success false is ignored: no view callback fires and no error is shown.
    private fun onReceiverEdit(successRespone: SuccessRespone) {
        if (successRespone.success){
            viewPresenter?.showEditSuccess()
        }
    }

    private fun onReceiverAdd(successRespone: SuccessRespone) {
        if (successRespone.success){
            viewPresenter?.showAddSuccess()
        }
    }

    private fun onReceiverDelete(successRespone: SuccessRespone) {
        if (successRespone.success){
            viewPresenter?.showDeleteSuccess()
        }
    }

    // As with the handlers above, the list reaches the view only when success is true.
    private fun onReceiverGet(aliasResponse: AliasResponse) {
        if (aliasResponse.success){
            viewPresenter?.showAlias(aliasResponse.data())
        }
    }

    // Logs the throwable's message, or an empty string when it is null, and shows one fixed
    // message whatever the cause.
    private fun onError(throwable: Throwable) {
        Log.d("ALIASLOG",throwable.message ?: "")
        viewPresenter?.showError("Oop! Xảy ra lỗi")
    }

    override fun attachView(view: View) {
        // Throws if the view is null or is not an AliasViewPresenter.
        viewPresenter = (view as AliasViewPresenter?)!!
    }

    // Stops the pending requests, so their handlers no longer run.
    override fun dispose() {
        compositeDisposable.dispose()
    }

}
