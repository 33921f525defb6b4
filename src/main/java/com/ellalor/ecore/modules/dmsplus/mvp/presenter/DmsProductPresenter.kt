/*
 * Loads DMS product data for a DmsProductViewPresenter: a product search, a single product's
 * details, and the product-center base URL for a network. Each request runs on executorThread and
 * its result is delivered on uiThread. Successful responses go to the attached view. Both
 * transport exceptions and responses with success false become an ErrorInfoData and are passed to
 * the view's showError. Call attachView before starting requests and dispose when the view goes
 * away.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.presenter

import android.util.Log

import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.api.model.response.MyResponse
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus.mvp.model.body.ProductDmsGetBody
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.DmsProductResponse
import com.ellalor.ecore.modules.dmsplus.mvp.view.DmsProductViewPresenter
import com.ellalor.ecore.modules.traceinfo.mvp.model.UrlResponse

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

class DmsProductPresenter @Inject constructor(@param:Named("mobile_gate") var apiService: ApiService,
                                                 @param:Named("ui_thread") var uiThread: Scheduler,
                                                 @param:Named("executor_thread") var executorThread: Scheduler): Presenter{
    /**
     * Null until attachView runs, so any result that arrives earlier is silently dropped by the
     * safe calls below.
     */
    private var viewPresenter: DmsProductViewPresenter? = null

    override fun attachView(view: View) {
        // Throws ClassCastException if the given view does not implement DmsProductViewPresenter.
        viewPresenter = view as DmsProductViewPresenter
    }

    /**
     * Holds every request subscription so dispose cancels all in-flight calls together. Once it is
     * disposed, RxJava disposes any newly added subscription immediately, so later requests never
     * deliver.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * The subscription is added to compositeDisposable so that dispose can cancel it.
     */
    fun getProducts(token: String, network: Long, org: Long, body: ProductDmsGetBody){
        compositeDisposable?.let {
            val o = apiService.getDmsProductSearch(token,network, org,body)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
            compositeDisposable.add(o.subscribe({ onReceiverProduct(it)}, { error -> onError(error,"WA_Mst_Product_Search") }))
        }
    }

    /**
     * Uses the same handler as the search, so detail results also reach the view through
     * showProducts.
     */
    fun getProductDtl(token: String, network: Long, org: Long, userCode: String, productCode: String){
        compositeDisposable?.let {
            val o = apiService.getDmsProduct(token,network, org, userCode,productCode)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
            compositeDisposable.add(o.subscribe({ onReceiverProduct(it)}, { error -> onError(error,"WA_Mst_Product_Get") }))
        }
    }

    fun getUrlProduct(networkId: Long){
        compositeDisposable?.let {
            val o = apiService.getBaseUrlProductDMS(networkId)
                .subscribeOn(executorThread)
                .observeOn(uiThread)
            compositeDisposable.add(o.subscribe({ onReceiverUrlProduct(it)}, { error -> onError(error,"WA_MstSv_ProductCenter_ApiUrl_Get") }))
        }
    }

    /**
     * A response with success false is reported as an error instead of being passed to the view.
     */
    private fun onReceiverUrlProduct(response: UrlResponse) {
        if(response.success){
            viewPresenter?.getUrlProduct(response)
        } else{
            showError(response, "WA_MstSv_ProductCenter_ApiUrl_Get")
        }
    }

    private fun onReceiverProduct(response: DmsProductResponse) {
        if(response.success){
            viewPresenter?.showProducts(response.data)
        } else{
            showError(response, "WA_Mst_Product_Search")
        }
    }


    /**
     * A null exception message becomes the text "null" through toString. Transport failures are
     * tagged "DMS", while server-reported failures in showError use "eTEM".
     */
    private fun onError(throwable: Throwable, func: String) {
        Log.d("PRODUCTREQUEST", "Error:" + throwable.message)
        val data = ErrorInfoData(throwable.message.toString(),solution = "DMS",func = func)
        viewPresenter?.showError(data)
    }

    override fun dispose() {
        compositeDisposable?.dispose()
    }

    /**
     * Takes the message and details from the error data in the server's response.
     */
    private fun showError(response: MyResponse, func: String){
        val data = ErrorInfoData(response.errorData.message(), response.errorData, "eTEM", func)
        viewPresenter?.showError(data)
    }
}
