/*
 * Loads the workspace permissions for a network and organization from the mobile gate API and
 * passes them to an attached workspace view. Results flow from getWorkSpacePermission through an
 * executor-thread request to UI-thread handlers, which report either the permission list or an
 * error. Subscriptions share one composite disposable, cleared by dispose().
 */
package com.ellalor.ecore.modules.workspace.mvp.presenter

import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.workspace.mvp.model.body.WSPermissionGetBody
import com.ellalor.ecore.modules.workspace.mvp.model.response.WSPermissionResponse
import com.ellalor.ecore.modules.workspace.mvp.view.WorkSpaceViewPresenter
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named

class WorkSpacePresenter @Inject constructor(

        @Named("mobile_gate")
        var apiService: ApiService,

        @Named("ui_thread")
        var uiThread: Scheduler,

        @Named("executor_thread")
        var executorThread: Scheduler

) : Presenter {

    override fun attachView(view: View) {
        // The cast fails with ClassCastException for any other view type; the view is held until
        // replaced by another attachView call.
        viewPresenter = view as WorkSpaceViewPresenter
    }

    /**
     * While null, replies and errors are discarded without notice.
     */
    private var viewPresenter: WorkSpaceViewPresenter? = null

    private val compositeDisposable: CompositeDisposable? = CompositeDisposable()

    fun getWorkSpacePermission(
            token: String,
            network: Long,
            org: Long,
            body: WSPermissionGetBody) {
        // Copied to a local so the compiler can smart-cast after the null check.
        val compositeDisposable = this.compositeDisposable
        if (compositeDisposable != null) {
            // The request runs on the executor scheduler and its result is observed on the UI
            // scheduler.
            val observable = apiService.getWorkSpacePermission(token, network, org, body)
                    .subscribeOn(executorThread)
                    .observeOn(uiThread)
            // After dispose(), subscriptions added here are disposed immediately, so no handler
            // fires.
            compositeDisposable.add(observable.subscribe(this::onReceiverPermission, this::onError))
        }
    }

    private fun onReceiverPermission(wsPermissionResponse: WSPermissionResponse) {
        if (wsPermissionResponse.success) {
            // Only the permissions list inside the response data reaches the view.
            viewPresenter?.getWorkSpacePermissionSuccess(wsPermissionResponse.data.permissions)
        } else {
            viewPresenter?.showError("Get Permission Error", wsPermissionResponse.errorData)
        }
    }

    private fun onError(throwable: Throwable) {
        // A null throwable message is replaced by a generic text so the view always gets a
        // non-null string.
        viewPresenter?.showError(throwable.message ?: "Not recognized error!")
    }

    override fun dispose() {
        compositeDisposable?.dispose()
    }
}
