/*
 * Fetches statistics for a statistics screen from a remote API and passes successful results to
 * the attached view. Each public fetch method builds an Rx stream that runs on the executor
 * scheduler, delivers on the UI scheduler, and routes the response to a private handler or to
 * onError. Every subscription is collected so that dispose cancels all of them together.
 * attachView should come first, because results that arrive while the view reference is null are
 * dropped.
 */
package com.ellalor.ecore.modules.statistics.mvp.presenter

import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.presenter.BasePresenter
import com.ellalor.ecore.modules.statistics.mvp.model.response.CommissionResponse
import com.ellalor.ecore.modules.statistics.mvp.model.response.CooDeploymentResponse
import com.ellalor.ecore.modules.statistics.mvp.model.response.CooDeploymentTotalResponse
import com.ellalor.ecore.modules.statistics.mvp.model.response.RefCodeListResponse
import com.ellalor.ecore.modules.statistics.mvp.model.response.ResultAdviceResponse
import com.ellalor.ecore.modules.statistics.mvp.view.StatisticViewPresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

/**
 * The injected service is passed to BasePresenter, and every fetch method reads it back as
 * apiServiceSkycic.
 */
class StatisticPresenter @Inject constructor(
    @Named("skycic") apiServiceSkycic: ApiService,
    @Named("ui_thread") uiThread: Scheduler,
    @Named("executor_thread") executorThread: Scheduler
) : BasePresenter(null, apiServiceSkycic, uiThread, executorThread), Presenter {

  /**
   * Stays null until attachView runs, and every handler uses a safe call on it.
   */
  private var viewPresenter: StatisticViewPresenter? = null
  private val compositeDisposable = CompositeDisposable()

  override fun attachView(view: View) {
    // The cast is unchecked, so a view of any other type throws ClassCastException.
    viewPresenter = view as StatisticViewPresenter
  }

  fun getCooDeploymentStatistic(token: String, orgId: Long, refCode: String, fromDate: String, toDate: String){
    compositeDisposable?.let {
      // orgId fills two request arguments here. If apiServiceSkycic is null, the !! throws on the
      // caller's thread before any request starts.
      val disposable = apiServiceSkycic?.getCoordinateDeploymentStatistic(token, orgId, orgId, refCode, fromDate, toDate)!!
          .subscribeOn(executorThread)
          .observeOn(uiThread)
          .subscribe(this::onReceiverCooDeploymentStatistic, this::onError)
      // Once the composite is disposed, RxJava disposes anything added to it immediately, so later
      // fetches never deliver.
      it.add(disposable)
    }
  }

  fun getCooDeploymentTotalStatistic(token: String, orgId: Long, refCode: String, fromDate: String, toDate: String){
    compositeDisposable?.let {
      val disposable = apiServiceSkycic?.getCoordinateDeploymentTotalStatistic(token, orgId, orgId, refCode, fromDate, toDate)!!
          .subscribeOn(executorThread)
          .observeOn(uiThread)
          .subscribe(this::onReceiverCooDeploymentTotalStatistic, this::onError)
      it.add(disposable)
    }
  }

  fun getResultAdviceStatistic(token: String, orgId: Long, refCode: String, fromDate: String, toDate: String){
    compositeDisposable?.let {
      val disposable = apiServiceSkycic?.getResultAdviceStatistic(token, orgId, orgId, refCode, fromDate, toDate)!!
          .subscribeOn(executorThread)
          .observeOn(uiThread)
          .subscribe(this::onReceiverResultAdviceStatistic, this::onError)
      it.add(disposable)
    }
  }

  fun getCommissions(token: String, orgId: Long, refCode: String, fromDate: String, toDate: String){
    compositeDisposable?.let {
      // Unlike the deployment and advice calls, this request takes orgId only once.
      val disposable = apiServiceSkycic?.getRefCodeCommissionDetail(token, orgId, refCode, fromDate, toDate)!!
          .subscribeOn(executorThread)
          .observeOn(uiThread)
          .subscribe(this::onReceiverCommission, this::onError)
      it.add(disposable)
    }
  }

  fun getRefCodeList(token: String, orgId: Long){
    compositeDisposable?.let {
      val disposable = apiServiceSkycic?.getRefCodeList(token, orgId)!!
          .subscribeOn(executorThread)
          .observeOn(uiThread)
          .subscribe(this::onReceiverRefCode, this::onError)
      it.add(disposable)
    }
  }

  private fun onReceiverRefCode(response: RefCodeListResponse){
    // A response with success false shows nothing and reports no error.
    if (response.success){
      viewPresenter?.getRefCodeList(response.data())
    }
  }

  private fun onReceiverCommission(response: CommissionResponse){
    if (response.success){
      viewPresenter?.showCommissionDetail(response.data())
    }
  }

  private fun onReceiverResultAdviceStatistic(response: ResultAdviceResponse){
    if (response.success){
      viewPresenter?.showResultAdviceStatistic(response.data())
    }
  }

  private fun onReceiverCooDeploymentTotalStatistic(response: CooDeploymentTotalResponse){
    if (response.success){
      // The deployment responses expose data as a property, while the other responses call data().
      viewPresenter?.showCoordinateDeploymentTotalStatistic(response.data)
    }
  }

  private fun onReceiverCooDeploymentStatistic(response: CooDeploymentResponse){
    if (response.success){
      viewPresenter?.showCoordinateDeploymentStatistic(response.data)
    }
  }

  private fun onError(throwable: Throwable){
    // A throwable with a null message falls back to its toString, so the view always receives
    // text.
    viewPresenter?.showError(throwable.message ?: throwable.toString())
  }

  /**
   * Disposal is permanent, so this presenter cannot fetch again afterwards.
   */
  override fun dispose() {
    compositeDisposable?.dispose()
  }
}
