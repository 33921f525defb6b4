/*
 * Fetches a visitor's info and visit history, and updates one visitor property, through the
 * injected "skycic" ApiService, running each request on the executor scheduler and delivering
 * results on the UI scheduler. Each subscription goes into one shared CompositeDisposable, and
 * results are routed to private handlers that check the success flag. A failed response either
 * signals session expiry or shows an error with errorData serialized by Gson. attachView must run
 * before results arrive, and dispose cancels every pending request.
 */
package com.ellalor.ecore.modules.skycic_livechat.mvp.presenter

import android.util.Log

import com.google.gson.Gson
import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.presenter.BasePresenter
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.VisitHistoryRespone
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.VisitorInfoRespone
import com.ellalor.ecore.modules.skycic_livechat.mvp.view.VisitorViewPresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

class VisitorPresenter : BasePresenter, Presenter {

    /**
     * Set only by attachView; until then every safe call on it is skipped, so results are silently
     * dropped.
     */
    private var viewPresenter: VisitorViewPresenter? = null

    /**
     * Collects every request's subscription so that dispose can cancel them together.
     */
    private var compositeDisposable:CompositeDisposable? = CompositeDisposable()

    private val json: Gson = Gson()

    /**
     * Passes null as the base's first argument; the request methods later read apiServiceSkycic,
     * executorThread and uiThread from the base.
     */
    @Inject
    constructor(@Named("skycic") apiServiceSkycic: ApiService,@Named("ui_thread") uiThread: Scheduler, @Named("executor_thread") executorThread: Scheduler) : super(null, apiServiceSkycic,  uiThread, executorThread)

    fun getVisitorInfo(token:String, orgID:Long, visitorId:String){
        // The !! throws NullPointerException if the base holds no API service, before anything is
        // subscribed.
        compositeDisposable?.add(apiServiceSkycic?.getVisitorInfo(token,orgID,visitorId)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(
                        { response -> onReceiverVisitorInfo(response) },
                        { throwable -> onError(throwable, "Không lấy được dữ liệu") }
                )
        )
    }

    fun getVisitHistory(token:String, orgID:Long, visitorId:String){
        compositeDisposable?.add(apiServiceSkycic?.getVisitorVisitHistory(token,orgID,visitorId)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(
                        { response -> onReceiverVisitHistory(response) },
                        { throwable -> onError(throwable, "Không lấy được dữ liệu") }
                )
        )
    }

    /**
     * Sends the property name and its new value for the visitor with this id; a successful update
     * tells the view no data.
     */
    fun updatePropVisitor(token:String, orgID:Long, id:Long, prop:String,value:String){
        compositeDisposable?.add(apiServiceSkycic?.updatePropVisitor(token,orgID,id,prop,value)!!
                .subscribeOn(executorThread)
                .observeOn(uiThread)
                .subscribe(
                        { response -> onReceiverUpdateProp(response) },
                        { throwable -> onError(throwable, "Oop! Không thể update") }
                )
        )
    }

    private fun onReceiverUpdateProp(response: SuccessRespone) {
        if(response.success){
            viewPresenter?.updatePropSuccess()
        }
        else{
            // This handler has no session-expiry branch, so any failure shows the update message
            // with errorData as JSON.
            viewPresenter?.showError("Oop! Không thể update \n "+json.toJson(response.errorData))
        }
    }

    private fun onReceiverVisitHistory(response: VisitHistoryRespone) {
        if(response.success){
            viewPresenter?.showVisitHistory(response.data())
        }
        else{
            // error code 1 means the session has expired
            if(response?.errorCode!=null&&response?.errorCode!!.toInt()==1){
                viewPresenter?.showSessionExpire()
            }
            else{
                viewPresenter?.showError("Không lấy được dữ liệu \n "+json.toJson(response.errorData))
            }
        }
    }

    private fun onReceiverVisitorInfo(response: VisitorInfoRespone) {
        if(response.success){
            viewPresenter?.showVisitorInfo(response.data)
        }
        else{
            // error code 1 means the session has expired
            if(response?.errorCode!=null&&response?.errorCode!!.toInt()==1){
                viewPresenter?.showSessionExpire()
            }
            else{
                viewPresenter?.showError("Không lấy được dữ liệu \n "+json.toJson(response.errorData))
            }
        }
    }

    /**
     * Logs an empty string for a null message, but string concatenation puts the text "null" into
     * the view's message.
     */
    private fun onError(throwable: Throwable, msg:String){
        Log.d("VISITORINFO",throwable.message?:"")
        viewPresenter?.showError(" $msg \n "+throwable.message)
    }

    override fun attachView(view: View) {
        // The cast throws ClassCastException for any View that is not a VisitorViewPresenter.
        this.viewPresenter = view as VisitorViewPresenter
    }

    override fun dispose() {
        // RxJava's CompositeDisposable disposes anything added after this at once, so later
        // requests on this presenter never run.
        compositeDisposable?.dispose()
    }
}
