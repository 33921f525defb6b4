/*
 * Uploads one multipart file for a token and organisation ID and reports the result to the
 * attached UploadFileViewPresenter. The injected services are passed up to BasePresenter, and
 * because the constructor parameters are not properties, uploadFile reads apiServiceSkycic,
 * uiThread and executorThread back from BasePresenter. Each upload subscription is kept in a local
 * CompositeDisposable that dispose releases.
 */
package com.ellalor.ecore.main.mvp.presenter

import android.util.Log

import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.UploadFileRespone
import com.ellalor.ecore.main.mvp.view.UploadFileViewPresenter

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

import okhttp3.MultipartBody

class UploadFilePresenter @Inject constructor(
    @Named("skycic")
    apiServiceSkycic: ApiService,
    @Named("ui_thread")
    uiThread: Scheduler,
    @Named("executor_thread")
    executorThread: Scheduler
) : BasePresenter(null,apiServiceSkycic,uiThread,executorThread),Presenter{

    override fun attachView(view: View) {
        this.viewPresenter = view as UploadFileViewPresenter
    }

    private val compositeDisposable = CompositeDisposable()

    private var viewPresenter : UploadFileViewPresenter? = null

    fun uploadFile(token : String,orgID : Long,fileToUpload : MultipartBody.Part){
        // The !! throws NullPointerException synchronously if the inherited service is null,
        // before any request is subscribed.
        compositeDisposable.add(apiServiceSkycic?.uploadFile(token,orgID,fileToUpload)!!
            .subscribeOn(executorThread)
            .observeOn(uiThread)
            .subscribe({it -> onReceiver(it)},{error ->onError(error)}))
    }

    private fun onReceiver(respone : UploadFileRespone){
        if(respone.success==true){
            // A success that carries null data calls nothing on the view, so the caller then gets
            // neither a success nor an error.
            if(respone.data!=null)
            viewPresenter?.uploadSuccess(respone.data)
        }
        else {
            // A server-side failure and a transport error both show the same fixed message; only
            // onError logs the cause.
            viewPresenter?.showError("Upload không thành công")
        }
    }

    private fun onError(throwable: Throwable){
        Log.d("UPLOADLOG",throwable.message?:"")
        viewPresenter?.showError("Upload không thành công")
    }

    override fun dispose() {
        compositeDisposable.dispose()
    }
}
