/*
 * Lets the user set a new password with a code, for an email passed in by the caller. The email
 * comes from the launching intent, not from the on-screen email field. Text watchers on the
 * password, confirmation and code fields switch each field's clear icon and re-run checkFillData,
 * which enables the send button only when all three hold non-blank text. resetClick checks the
 * email format, a minimum password length and that both passwords match before it shows the
 * progress dialog and asks AccountPresenter to reset. The presenter reports back through
 * resetSuccess or showError, and both of them dismiss that dialog.
 */
package com.ellalor.ecore.modules.account.ui.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.account.mvp.presenter.AccountPresenter
import com.ellalor.ecore.modules.account.mvp.view.AccountViewPresenter
import com.ellalor.ecore.utils.AppRequire
import com.ellalor.ecore.utils.KeyboardManager

import kotlinx.android.synthetic.main.activity_reset_password.*

import javax.inject.Inject

class ResetPasswordActivity: BaseActivity(), AccountViewPresenter {

    /**
     * Filled in by the injection call in onCreate, so reading it before that call throws an
     * uninitialized-property exception.
     */
    @Inject
    lateinit var accountPresenter: AccountPresenter

    private var progressDialog: Dialog? = null
    private var email = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password)

        // Must run before attachView below, because accountPresenter is only assigned here.
        getComponent().injection(this)

        if (intent != null) {
            // A missing extra leaves email empty, so resetClick will then fail the email format
            // check and show its format toast.
            email = intent.getStringExtra("EMAIL") ?: ""
        }

        accountPresenter.attachView(this)
        progressDialog = progressLoadingDialog(this)

        // Run once at start so the send button begins disabled while the fields are still empty.
        checkFillData()

        KeyboardManager.setupTouchHideKeybroad(this, touchHideKeybroad)

        setEventClick()
    }

    override fun onDestroy() {
        // Releases the presenter's work before the activity is torn down, so later callbacks don't
        // reach a destroyed view.
        accountPresenter.dispose()
        super.onDestroy()
    }

    private fun setEventClick() {
        btnSend.setOnClickListener { resetClick() }
        ivDeleteEmail.setOnClickListener {
            edEmail.setText("")
        }
        ivDeletePassword.setOnClickListener {
            edPassword.setText("")
        }
        ivDeleteConfirmPassword.setOnClickListener {
            edConfirmPassword.setText("")
        }
        ivDeleteConfirmCode.setOnClickListener {
            edCode.setText("")
        }
        tv_register.setOnClickListener { loginClick() }
        edPassword.addTextChangedListener(edPasswordTextChange())
        edConfirmPassword.addTextChangedListener(edConfirmPassTextChange())
        edCode.addTextChangedListener(edCodeTextChange())
    }

    private fun resetPasswordRequest(email: String, code: String, password: String) {
        accountPresenter.resetPassword(email, code, password)
    }

    override fun resetSuccess() {
        progressDialog?.dismiss()
        Toast.makeText(this, "Đổi mật khẩu thành công", Toast.LENGTH_LONG).show()
        // Returns to the previous screen once the reset has gone through.
        onBackPressed()
    }

    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message)
    }

    override fun showSessionExpire() {

    }

    private fun edPasswordTextChange(): TextWatcher {

        return object : TextWatcher {

            /**
             * onTextChanged has already made the icon visible, so this later check hides it again
             * when the field is blank; clearing the text therefore ends with the icon gone.
             */
            override fun afterTextChanged(s: Editable?) {
                val text = edPassword.text.toString()
                if (text.trim() == "") {
                    ivDeletePassword.visibility = View.GONE
                }

                checkFillData()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                ivDeletePassword.visibility = View.VISIBLE
            }

        }
    }

    private fun edConfirmPassTextChange(): TextWatcher {

        return object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                val text = edConfirmPassword.text.toString()
                if (text.trim() == "") {
                    ivDeleteConfirmPassword.visibility = View.GONE
                }

                checkFillData()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                ivDeleteConfirmPassword.visibility = View.VISIBLE
            }

        }
    }

    private fun edCodeTextChange(): TextWatcher {

        return object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                val text = edCode.text.toString()
                if (text.trim() == "") {
                    ivDeleteConfirmCode.visibility = View.GONE
                }

                checkFillData()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                ivDeleteConfirmCode.visibility = View.VISIBLE
            }

        }
    }

    private fun resetClick() {
        if (AppRequire.isEmail(email)) {
            // Length is measured after trimming: "abc12 " trims to "abc12", which is 5 characters
            // and fails, while " abc123" trims to 6 and passes.
            if (this.edPassword.text.toString().trim().length < 6) {
                Toast.makeText(this, "Mật khẩu ít nhất phải có 6 ký tự", Toast.LENGTH_LONG).show()
            } else if (this.edPassword.text.toString().trim() != edConfirmPassword.text.toString().trim()) {
                Toast.makeText(this, "Mật khẩu xác nhận không khớp", Toast.LENGTH_LONG).show()
            } else {
                progressDialog?.show()
                // The trimmed password and code are sent, matching what was validated above; the
                // dialog stays open until resetSuccess or showError dismisses it.
                resetPasswordRequest(email, this.edCode.text.toString().trim(), this.edPassword.text.toString().trim())
            }
        } else {
            Toast.makeText(this, "Email không đúng định dạng", Toast.LENGTH_LONG).show()
        }
    }

    private fun loginClick() {
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        // Finishing removes this screen from the back stack, so Back from login doesn't return
        // here.
        finish()
    }

    private fun checkFillData() {
        // The email isn't checked here; it is validated only in resetClick.
        if (edPassword.text.toString().trim() != ""
            && edConfirmPassword.text.toString().trim() != ""
            && edCode.text.toString().trim() != "") {
            btnSend.isEnabled = true
            btnSend.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        } else {
            btnSend.isEnabled = false
            btnSend.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        }
    }
}
