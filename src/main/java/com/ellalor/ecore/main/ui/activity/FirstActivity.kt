/*
 * Picks the first screen at launch. If remember-password is on and a refresh token is stored, the
 * token presenter exchanges it; otherwise login opens at once. A successful exchange stores the
 * new tokens and expiry and registers the push token through the account presenter. After one
 * second it then opens the main or welcome screen, chosen by a stored flag. An error sent to
 * showError returns the user to login.
 */
package com.ellalor.ecore.main.ui.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.WindowManager
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.main.mvp.presenter.TokenRefreshPresenter
import com.ellalor.ecore.main.mvp.view.TokenRefreshViewPresenter
import com.ellalor.ecore.modules.account.mvp.model.LoginRespone
import com.ellalor.ecore.modules.account.mvp.presenter.AccountPresenter
import com.ellalor.ecore.modules.account.mvp.view.AccountViewPresenter
import com.ellalor.ecore.modules.account.ui.activity.LoginActivity
import com.ellalor.ecore.modules.account.ui.activity.WelcomeActivity
import javax.inject.Inject

class FirstActivity : BaseActivity(), TokenRefreshViewPresenter, AccountViewPresenter {


    @Inject
    lateinit var presenter: TokenRefreshPresenter
    @Inject
    lateinit var accountPresenter: AccountPresenter

    private var progressDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_first)


        // Lets the window draw past the screen limits, so the layout can sit under the system
        // bars.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // Injection has to run before either presenter is used, because the lateinit fields are
        // unset until then.
        getComponent().injection(this)
        progressDialog = progressLoadingDialog(this)
        presenter?.attachView(this)
        accountPresenter.attachView(this )
        // Login is shown unless remember-password is on and a non-empty refresh token is stored.
        if (getTinyDB().getBoolean("REMEMBER_PASSWORD")) {
            if (getTinyDB().getString("REFRESH_TOKEN") != "") {
                // The dialog stays up until the refresh callback or showError dismisses it.
                progressDialog?.show()
                presenter.getTokenFromRefreshToken(getTinyDB().getString("REFRESH_TOKEN")!!)
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            }
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    private fun registerFirebaseToken() {
        val fcmToken = getTinyDB().getString("FB_TOKEN") ?: ""
        // Relies on the access token that the refresh callback saved just before this call.
        val token = "Bearer " + getTinyDB().getString("ACCESS_TOKEN")
        Log.d("FIREBASELOG", "registering firebase token")
        accountPresenter.registerFirebase(token, 0, fcmToken)
    }

    override fun getTokenFromRefreshToken(respone: LoginRespone) {
        Log.d("ACCESSTOKEN", "access token refreshed")
        progressDialog?.dismiss()
        getTinyDB().putString("ACCESS_TOKEN",respone.accessToken!!)
        getTinyDB().putString("REFRESH_TOKEN",respone.refreshToken!!)
        // expiresIn is scaled by 1000 before it is stored, so 3600 is saved as 3600000.
        getTinyDB().putLong("TIME_COUNT_DOWN", respone.expiresIn * 1000)
        registerFirebaseToken()
        // Navigation runs one second later, and finish() takes this screen off the back stack.
        Handler().postDelayed({
            if (getTinyDB().getBoolean("CHECKORG")) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else {
                startActivity(Intent(this, WelcomeActivity::class.java))
                finish()
            }
        }, 1000)
    }

    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    override fun registerFirebaseSuccess() {
        Log.d("FIREBASELOG", "register firebase success")
    }

    override fun showSessionExpire() {}
}
