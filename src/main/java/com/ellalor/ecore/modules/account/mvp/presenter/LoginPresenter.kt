/*
 * Runs the login screen's network calls. login sends the credentials through the injected inos
 * ApiService, and getUser fetches the profile for a token. Each call runs on the executor
 * scheduler and is observed on the UI scheduler. Results go to the LoginViewPresenter set by
 * attachView; until that is called they are ignored. onError turns failures into a message plus
 * ErrorData, and one CompositeDisposable holds every subscription until dispose releases them.
 */
package com.ellalor.ecore.modules.account.mvp.presenter

import android.util.Log
import com.google.gson.Gson
import com.ellalor.ecore.api.ApiService
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.api.model.response.MyError
import com.ellalor.ecore.main.mvp.Presenter
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.UserRespone
import com.ellalor.ecore.main.mvp.presenter.BasePresenter
import com.ellalor.ecore.modules.account.mvp.model.LoginRespone
import com.ellalor.ecore.modules.account.mvp.view.LoginViewPresenter
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named
import retrofit2.HttpException

class LoginPresenter @Inject constructor(@Named("inos") apiServiceInos: ApiService,
                                         @Named("skycic") apiServiceSkycic: ApiService,
                                         @Named("ui_thread") uiThread: Scheduler,
                                         @Named("executor_thread") executorThread: Scheduler)
    : BasePresenter(apiServiceInos, apiServiceSkycic, uiThread, executorThread), Presenter {

    /**
     * Null until attachView runs, so every callback uses a safe call and drops results while it
     * stays unset.
     */
    private var viewPresenter: LoginViewPresenter? = null

    private var compositeDisposable: CompositeDisposable? = null

    init {

        compositeDisposable = CompositeDisposable()
    }


    override fun attachView(view: View) {
        // Throws ClassCastException if the View passed in is not a LoginViewPresenter.
        viewPresenter = view as LoginViewPresenter
    }

    fun login(username: String, password: String) {
        // If apiServiceInos is null the !! throws before anything is added. After dispose, the
        // composite disposes any new subscription at once.
        compositeDisposable?.add(
                apiServiceInos
                        ?.login("YOUR_CLIENT_ID", "password", "YOUR_CLIENT_SECRET", "Scope1", username, password)
                        ?.observeOn(uiThread)
                        ?.subscribeOn(executorThread)!!
                        .subscribe(
                                { this.onReceiverLogin(it) },
                                { this.onError(it) })
        )
    }

    /**
     * The token goes to getUser unchanged, and its errors share onError with login, so a failed
     * profile fetch also shows the login failure text.
     */
    fun getUser(token: String) {

        compositeDisposable?.add(
                apiServiceInos
                        ?.getUser(token)!!
                        .observeOn(uiThread)
                        .subscribeOn(executorThread)
                        .subscribe(
                                { respone -> this.onReceiverUser(respone) },
                                { error -> this.onError(error) })
        )
    }

    private fun onReceiverUser(respone: UserRespone) {

        viewPresenter?.showUser(respone)
    }

    private fun onReceiverLogin(respone: LoginRespone) {

        viewPresenter?.showLoginSuccess(respone)

    }

    /**
     * Every failure ends in exactly one showError call with the base message and the login_failure
     * code. The detail text comes from the server body when it parses, otherwise from the
     * throwable.
     */
    private fun onError(throwable: Throwable) {
        var message: String = "Đăng nhập thất bại."
        var errorData: ErrorData = ErrorData()
        errorData.ErrorCode = "login_failure"

        try {


            var gson = Gson()

            val myError = gson.toJson((throwable as HttpException).response()?.errorBody())


            var errorBody = throwable.response()?.errorBody()

            // Parse the server's error body into MyError
            var jsonAdapter = Gson().getAdapter(MyError::class.java)

            // string() reads the body stream. A non-HTTP throwable failing the cast above, a
            // missing body or JSON that does not parse all fall into the catch.
            val myErr = jsonAdapter.fromJson(errorBody?.string()) as MyError

            Log.d("LOGINERROR", " code = " + myErr.error + " message = " + myErr.error_description)

            // Only the invalid_grant code adds the credentials line. Other codes keep the base
            // message and pass only error_description on.
            if (myErr.error == "invalid_grant") message += "\n- Email hoặc mật khẩu không đúng."

            errorData.Message = myErr.error_description


        } catch (e: Exception) {
            Log.d("LOGINERROR", " Error in parsing")
            // This fallback keeps ErrorData filled even for network errors that carry no HTTP
            // body.
            errorData.Message = throwable.message
        }

        viewPresenter?.showError(message, errorData)
    }


    override fun dispose() {
        compositeDisposable?.dispose()
    }
}
