/*
 * Reads and changes a user's online status through the API service handed to BasePresenter.
 * Requests run on the executor scheduler, and results arrive on the UI scheduler. A successful
 * read passes its data to the view. A change calls changeUserStatusSuccess when it succeeds and
 * shows an error when it does not. Network failures are only logged. Subscriptions live in this
 * class's own CompositeDisposable, which dispose() clears.
 */
package com.ellalor.ecore.main.mvp.presenter

import android.util.Log
import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.UserStatusRespone
import com.ellalor.ecore.main.mvp.view.UserStatusViewPresenter
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.SuccessRespone
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named

class UserStatusPresenter @Inject constructor(
    @Named("skycic") apiServiceSkycic: ApiService,
    @Named("ui_thread") uiThread: Scheduler,
    @Named("executor_thread") executorThread: Scheduler
): BasePresenter(null, apiServiceSkycic,
    uiThread,
    executorThread), Presenter{
    /**
     * Set by attachView; handlers skip the view while it is null.
     */
    private var viewPresenter: UserStatusViewPresenter? = null
    private val compositeDisposable = CompositeDisposable()

    override fun attachView(view: View) {
        // The cast throws ClassCastException if the view does not implement
        // UserStatusViewPresenter.
        viewPresenter = view as UserStatusViewPresenter
    }

    fun getUserStatus(token: String, orgID: Long){
        // apiServiceSkycic, executorThread and uiThread here are BasePresenter members, filled
        // from the constructor arguments.
        compositeDisposable.add(apiServiceSkycic?.getOnlineStatus(token, orgID)!!.subscribeOn(executorThread)
            .observeOn(uiThread)
            .subscribe({ response -> onReceiverGet(response) },
                { e ->  onError(e)}))
    }

    fun changeUserStatus(token: String, orgID: Long, status: Int){
        compositeDisposable.add(apiServiceSkycic?.changeUserStatus(token, orgID, status)!!.subscribeOn(executorThread)
            .observeOn(uiThread)
            .subscribe({response -> onReceiverChange(response) },
                { e -> onError(e)   }))
    }

    private fun onReceiverChange(response: SuccessRespone){
        if (response.success){
            viewPresenter?.changeUserStatusSuccess()
        }
        else{
            viewPresenter?.showError("Thay đổi không thành công")
        }
    }

    private fun onReceiverGet(respone: UserStatusRespone){
        // An unsuccessful read leaves the view unchanged.
        if (respone.success){
            viewPresenter?.showUserStatus(respone.data)
        }
    }

    private fun onError(throwable: Throwable){
        // Failures from both requests end here and are only logged under STATUSLOG; the view gets
        // no call.
        Log.d("STATUSLOG", throwable.message ?: "")
    }

    override fun dispose() {
        compositeDisposable.dispose()
    }
}
