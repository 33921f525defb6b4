/*
 * Fetches two kinds of solution lists for a token and organisation through the injected ApiService
 * and routes each reply to the attached SolutionViewPresenter. Requests run on the executor
 * scheduler and deliver results on the UI scheduler. Every subscription goes into one shared
 * CompositeDisposable, so attachView should come before any request, and dispose ends all pending
 * work.
 */
package com.ellalor.ecore.main.mvp.presenter

import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.AllSolutionsResponse
import com.ellalor.ecore.main.mvp.model.UserSolutionResponse
import com.ellalor.ecore.main.mvp.view.SolutionViewPresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

class SolutionPresenter @Inject constructor(
        @Named("mobile_gate")
    var apiService : ApiService,
        @Named("ui_thread")
    var uiThread: Scheduler,
        @Named("executor_thread")
    var executorThread: Scheduler

) : Presenter{

    /**
     * Holds every request subscription; once disposed, RxJava disposes anything added later right
     * away, so this presenter cannot issue new requests after dispose.
     */
    private val compositeDisposable : CompositeDisposable? = CompositeDisposable()

    private var viewPresenter : SolutionViewPresenter? = null

    override fun attachView(view: View) {
        // Throws ClassCastException if the view is not a SolutionViewPresenter; until this runs,
        // replies are dropped silently by the null-safe view calls.
        this.viewPresenter = view as SolutionViewPresenter
    }

    fun getAllSolutions(token : String,org : Long){
        compositeDisposable?.add(apiService.getAllSolutions(token,org)
            .subscribeOn(executorThread)
            .observeOn(uiThread)
            .subscribe( {it -> onReceiverAllSolution(it)},{error -> onError(error)}))
    }

    fun getUserSolution(token: String,org : Long){
        compositeDisposable?.add(apiService.getUserSolutions(token,org)
            .subscribeOn(executorThread)
            .observeOn(uiThread)
            .subscribe ({it  -> onReceiverUserSolutions(it)}, {error -> onError(error)}))
    }

    private fun onReceiverUserSolutions(response : UserSolutionResponse){
        // Only an explicit true counts as success; false or null falls through to the branch that
        // shows the server's error message.
        if(response.success==true){
            viewPresenter?.showUserSolutions(response.data)
        }
        else viewPresenter?.showError(response.errorData.message())
    }

    private fun onReceiverAllSolution(response: AllSolutionsResponse){
        if(response.success==true)
        {
            viewPresenter?.showAllSolutions(response.data)
        }
        else{
            viewPresenter?.showError(response.errorData.message())
        }
    }

    private fun onError(throwable: Throwable){
        // Network or parsing failures end up here, and a throwable without a message still gives
        // the view a fixed fallback text.
        viewPresenter?.showError(throwable.message?:"not recognized error!")
    }

    override fun dispose() {
        compositeDisposable?.dispose()
    }
}
