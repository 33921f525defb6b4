/*
 * Runs the login screen. The email and password fields must both be non-blank before the login
 * button is enabled, and the email must pass AppRequire.isEmail before loginPresenter is called.
 * On success the tokens, the account and a hashed password are stored in tinyDB. A Firebase device
 * token is then fetched and registered through accountPresenter, and registerFirebaseSuccess opens
 * WelcomeActivity. The presenters are attached in onCreate after injection and disposed in
 * onDestroy, and the progress dialog is shown before each login request and dismissed by every
 * result callback except showSessionExpire.
 */
package com.ellalor.ecore.modules.account.ui.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.mvp.model.UserRespone
import com.ellalor.ecore.modules.account.mvp.model.LoginRespone
import com.ellalor.ecore.modules.account.mvp.presenter.AccountPresenter
import com.ellalor.ecore.modules.account.mvp.presenter.LoginPresenter
import com.ellalor.ecore.modules.account.mvp.view.AccountViewPresenter
import com.ellalor.ecore.modules.account.mvp.view.LoginViewPresenter
import com.ellalor.ecore.utils.AppRequire
import com.ellalor.ecore.utils.KeyboardManager
import kotlinx.android.synthetic.main.activity_login.*

import javax.inject.Inject

class LoginActivity : BaseActivity(), LoginViewPresenter, AccountViewPresenter {
    @Inject
    lateinit var loginPresenter: LoginPresenter

    @Inject
    lateinit var accountPresenter: AccountPresenter

    /**
     * Tracks whether the password is shown as plain text; visibilityPasswordClick flips it after
     * changing the input type and icon.
     */
    private var isPasswordVisibility = false

    /**
     * Starts false, but onCreate calls rememberPassClick once, so the screen opens with this set
     * to true and the checkbox checked.
     */
    private var isRememberPass = false

    private var progressDialog : Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // FLAG_LAYOUT_NO_LIMITS lets the window lay out beyond the screen bounds, so content can
        // extend under the system bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        // Injection must run before the presenters are touched, because they are lateinit and
        // would throw if read uninitialized.
        component.injection(this)
        progressDialog = progressLoadingDialog(this)
        loginPresenter.attachView(this)
        accountPresenter.attachView(this)
        // Sets the initial button state from the empty fields, before the text watchers are
        // attached in setEventClick.
        checkEmailAndPassword()
        KeyboardManager.setupTouchHideKeybroad(this, touchHideKeybroad)

        // Prefills the email from the stored USER_EMAIL entry when one exists.
        if (tinyDB.getString("USER_EMAIL") != null){
            edEmail.setText(tinyDB.getString("USER_EMAIL"))
        }

        tvVersion.text = "Phiên bản: 20210106A (1.5)"

        setEventClick()

        rememberPassClick()

    }

    /**
     * The base class handles the connectivity change first; this adds the no-internet banner,
     * hidden when connected and shown otherwise.
     */
    override fun showNoInternet(isConnect: Boolean) {
        super.showNoInternet(isConnect)
        if (isConnect){
            tvNoInternet.visibility = View.GONE
        }else{
            tvNoInternet.visibility = View.VISIBLE
        }
    }


    override fun onDestroy() {
        // Disposes both presenters before the base teardown runs.
        loginPresenter.dispose()
        accountPresenter.dispose()
        super.onDestroy()
    }

    private fun setEventClick() {
        ivDeleteAllEmail.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                deleteAllEmailClick()
            }
        })

        ivVisiblityPassword.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                visibilityPasswordClick()
            }
        })

        btnLogin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                loginClick()
            }
        })

        btnRegister.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                registerClick()
            }
        })

        lnForget.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                forgetCLick()
            }
        })

        llRememberPass.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                rememberPassClick()
            }
        })

        edEmail.addTextChangedListener(edEmailTextChange())
        edPassword.addTextChangedListener(edPasswordTextChange())

    }

    /**
     * Sends the stored access token as a Bearer header together with the device token; the 0L
     * argument is passed through unchanged.
     */
    private fun registerFirebaseToken(firebaseDeviceToken: String) {
        val token = "Bearer " + tinyDB.getString("ACCESS_TOKEN")
        accountPresenter.registerFirebase(token, 0L, firebaseDeviceToken)
    }

    private fun loginRequest(email: String, password: String) {
        loginPresenter.login(email, password)
    }

    /**
     * Every value is written to tinyDB before the async token request, so the next screen can read
     * it. If the instance-id task fails, the flow goes straight to WelcomeActivity without
     * registering.
     */
    override fun showLoginSuccess(respone: LoginRespone) {
        progressDialog?.dismiss()
        Log.d("RESPONSE", "access token received")
        tinyDB.putString("ACCESS_TOKEN", respone.accessToken ?: "")
        tinyDB.putString("REFRESH_TOKEN", respone.refreshToken ?: "")
        // Converts the expiry to milliseconds, for example an expiresIn of 3600 is stored as
        // 3600000.
        tinyDB.putLong("TIME_COUNT_DOWN", respone.expiresIn*1000)
        tinyDB.putString("USER_ACCOUNT", edEmail?.text.toString().trim())
        // Only the output of AppRequire.passwordHash is stored, not the typed text.
        tinyDB.putString("PASS_WORD", AppRequire.passwordHash(edPassword?.text.toString().trim()))

        val instanceId = FirebaseInstanceId.getInstance()
        instanceId.instanceId.addOnCompleteListener(object : OnCompleteListener<InstanceIdResult>{
            override fun onComplete(task: Task<InstanceIdResult>) {
                if (!task.isSuccessful) {
                    Log.w("FIREBASELOG", "get device token failed", task.exception)
                    startActivity(Intent(this@LoginActivity, WelcomeActivity::class.java))
                    finish()
                    return
                }

                // The token is cached as FB_TOKEN before registration, and registration success
                // then continues in registerFirebaseSuccess.
                val firebaseDeviceToken = task.result?.token!!
                Log.d("FIREBASEDIVICETOKEN", firebaseDeviceToken)
                tinyDB.putString("FB_TOKEN", firebaseDeviceToken)
                registerFirebaseToken(firebaseDeviceToken)
            }

        })
    }

    override fun showUser(respone: UserRespone) {
        progressDialog?.dismiss()
    }

    /**
     * Dismisses the progress dialog before showing the error, so a failed login or registration
     * leaves the form usable.
     */
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message, error)
    }

    override fun showSessionExpire() {
    }

    /**
     * Explicitly selects LoginViewPresenter's default implementation of this overload.
     */
    override fun showError(data: ErrorInfoData) = super<LoginViewPresenter>.showError(data)

    /**
     * Ends the successful login path by replacing this screen with WelcomeActivity, so Back does
     * not return to the login form.
     */
    override fun registerFirebaseSuccess() {
        Log.d("FIREBASELOG","register firebase success")
        val intent = Intent(this, WelcomeActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * onTextChanged shows the eye icon on any edit, and afterTextChanged then hides it if the
     * trimmed text is empty. The net effect is that the icon is visible only while the password
     * has non-blank text.
     */
    private fun edPasswordTextChange(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (edPassword.text.toString().trim() == "") {
                    ivVisiblityPassword.visibility = View.GONE
                }
                // The button state is recomputed after the edit, once the new text is in place.
                checkEmailAndPassword()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                checkEmailAndPassword()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                ivVisiblityPassword.visibility = View.VISIBLE
            }

        }
    }

    /**
     * Works the same way as the password watcher, but toggles the clear-email icon.
     */
    private fun edEmailTextChange(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (edEmail.text.toString().trim() == "") {
                    ivDeleteAllEmail.visibility = View.GONE
                }
                checkEmailAndPassword()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                checkEmailAndPassword()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                ivDeleteAllEmail.visibility = View.VISIBLE
            }

        }
    }


    /**
     * setText fires the email watcher, which already hides the icon for empty text; the explicit
     * GONE keeps the end state the same either way.
     */
    private fun deleteAllEmailClick() {
        edEmail.setText("")
        ivDeleteAllEmail.visibility = View.GONE
    }

    /**
     * On the first tap the flag is false, so the password becomes plain text with the visibility
     * icon. The next tap restores password masking and the off icon.
     */
    private fun visibilityPasswordClick() {
        if (isPasswordVisibility) {
            edPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            ivVisiblityPassword.background =
                ContextCompat.getDrawable(this, R.drawable.ic_visibility_off_gray)
        } else {
            edPassword.inputType = InputType.TYPE_CLASS_TEXT
            ivVisiblityPassword.background =
                ContextCompat.getDrawable(this, R.drawable.ic_visibility_gray)
        }
        isPasswordVisibility = !isPasswordVisibility
    }

    /**
     * Keeps the flag and the checkbox in step; each call inverts both.
     */
    private fun rememberPassClick() {
        isRememberPass = !isRememberPass
        cbRememberPass.isChecked = isRememberPass
    }

    private fun loginClick() {
        val email = edEmail.text.toString().trim()
        val password = edPassword.text.toString().trim()

        // The remember choice is saved on every tap, even when validation below rejects the input.
        tinyDB.putBoolean("REMEMBER_PASSWORD", isRememberPass)

        // Both trimmed fields must be non-empty, and only then is the email format checked; the
        // two failures show different toasts.
        if (email != "" && password != "") {
            if (AppRequire.isEmail(email)) {
                // Shown before the request so that showLoginSuccess or showError can dismiss it.
                progressDialog?.show()
                loginRequest(email, password)
            } else {
                Toast.makeText(this, "Email không đúng định dạng", Toast.LENGTH_LONG).show()
            }
        } else {
            Toast.makeText(this, "Yêu cầu nhập đủ thông tin", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Opens registration on top of this screen without finishing it, so Back returns here.
     */
    private fun registerClick() {
        val intent = Intent(this, RegisterActivity::class.java)
        startActivity(intent)
    }

    private fun forgetCLick() {
        val intent = Intent(this, ForgotPasswordActivity::class.java)
        startActivity(intent)
    }

    /**
     * Text is trimmed before comparing, so whitespace-only input counts as empty and keeps the
     * button disabled.
     */
    private fun checkEmailAndPassword() {
        if (edEmail.text.trim().toString() == "" || edPassword.text.trim().toString() == "") {
            btnLogin.isEnabled = false
            btnLogin.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        } else {
            btnLogin.isEnabled = true
            btnLogin.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        }
    }
}
