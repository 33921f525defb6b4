/*
 * Fetches DMS customers for a network and organization through the injected ApiService and
 * delivers them to an attached DmsCustomerViewPresenter. The request runs on the executor
 * scheduler, results are observed on the UI scheduler, and the subscription is held in a
 * CompositeDisposable that dispose() cancels. A rejected response and a thrown error both reach
 * the view's showError with the label WA_Mst_Customer_Get. attachView must run first, or results
 * are dropped.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.presenter

import android.util.Log
import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.api.model.response.MyResponse
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus.mvp.model.body.DmsCustomerGetBody
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsCustomerResponse
import com.ellalor.ecore.modules.dmsplus.mvp.view.DmsCustomerViewPresenter
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named

class DmsCustomerPresenter @Inject constructor(
    @Named("mobile_gate")
    var apiService: ApiService,

    @Named("ui_thread")
    var uiThread: Scheduler,

    @Named("executor_thread")
    var executorThread: Scheduler
) : Presenter{
    private var viewPresenter: DmsCustomerViewPresenter? = null
    private val compositeDisposable:CompositeDisposable = CompositeDisposable()


    override fun attachView(view: View) {
        // Throws ClassCastException for any other View type; until this runs, the safe calls below
        // silently drop results.
        this.viewPresenter = view as DmsCustomerViewPresenter
    }

    override fun dispose() {
        // After this, any new getCustomers subscription is disposed as soon as it is added.
        compositeDisposable?.dispose()
    }

    /**
     * The body carries the query filters and is sent unchanged along with the token, network and
     * org ids.
     */
    fun getCustomers(token:String,network:Long, org:Long, body: DmsCustomerGetBody){
        compositeDisposable?.let{
            val disposable =
                apiService.getDmsCustomer(token,network, org, body)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
                    .subscribe(this::onReceiverCustomer,
                        { error -> onError(error, "WA_Mst_Customer_Get") })

            compositeDisposable.add(disposable)
        }
    }

    private fun onReceiverCustomer(data: DmsCustomerResponse) {
        if(data.success){
            // Passes only the data field of the response to the view.
            viewPresenter?.showCustomer(data = data.data)
        }else{
            showError(data, "WA_Mst_Customer_Get")
        }
    }


    private fun onError(throwable: Throwable, funcName : String) {
        Log.d("PRODUCTREQUEST","Error:"+throwable.message)
        // Stream errors are tagged with solution "DMS", whereas rejected responses in showError
        // below carry "eTEM".
        val errorInfo = ErrorInfoData(message = throwable.message.toString(), solution = "DMS", func = funcName)
        viewPresenter?.showError(errorInfo)
    }
    private fun showError(response: MyResponse, name:String){
        val errorInfo = ErrorInfoData(message = response.errorData.message(), errorData = response.errorData, solution= "eTEM", func = name)
        viewPresenter?.showError(errorInfo)
    }
}
