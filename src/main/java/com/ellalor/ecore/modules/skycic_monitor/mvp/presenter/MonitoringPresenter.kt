/*
 * Fetches an organisation's online visitors from the skycic ApiService and passes them to the
 * attached MonitoringViewPresenter. getOnlineVisitors subscribes on the executor scheduler and
 * observes on the UI scheduler. It routes results to onReceiver and errors to onError, keeping
 * every subscription in one CompositeDisposable that dispose clears.
 */
package com.ellalor.ecore.modules.skycic_monitor.mvp.presenter

import android.util.Log

import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.presenter.BasePresenter
import com.ellalor.ecore.modules.skycic_monitor.mvp.model.OnlineVisitorRespone
import com.ellalor.ecore.modules.skycic_monitor.mvp.view.MonitoringViewPresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

class MonitoringPresenter @Inject constructor(@Named("skycic") apiServiceSkycic: ApiService, @Named("ui_thread") uiThread: Scheduler, @Named("executor_thread") executorThread: Scheduler) :
    BasePresenter(apiServiceInos = null, apiServiceSkycic = apiServiceSkycic, uiThread = uiThread, executorThread = executorThread),Presenter{

    private var viewPresenter: MonitoringViewPresenter? = null
    private val compositeDisposable = CompositeDisposable()

    /**
     * Requires the inherited apiServiceSkycic to be non-null, or the !! throws. Each call adds a
     * new subscription without cancelling earlier ones.
     */
    fun getOnlineVisitors(token:String, orgId: Long){
        compositeDisposable?.apply {
             add(
                apiServiceSkycic?.getOnlineVisitors(token, orgId)!!
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe({
                        onReceiver(it)
                    },{
                        onError(it)
                    })
            )
        }

    }

    /**
     * A response whose success is false is dropped. So is any response before attachView, since
     * viewPresenter is still null then.
     */
    private fun onReceiver(respone: OnlineVisitorRespone){
        if (respone.success){
            viewPresenter?.showOnlineVisitor(respone.data)
        }
    }

    private fun onError(throwable: Throwable){
        Log.d("ONLINEVISITORLOG", throwable.message.orEmpty())
    }



    override fun attachView(view: View) {
        viewPresenter = view as MonitoringViewPresenter
    }

    /**
     * Once disposed, RxJava's CompositeDisposable disposes anything added later, so
     * getOnlineVisitors no longer delivers results.
     */
    override fun dispose() {
        compositeDisposable?.dispose()
    }

}
