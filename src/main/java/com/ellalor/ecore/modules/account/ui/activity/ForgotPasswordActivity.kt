/*
 * Screen that takes an email address, checks its format and asks the account presenter to send a
 * password reset code to it. The presenter reports back through getCodeSuccess or showError, and
 * both dismiss the progress dialog that sendClick showed before the request. On success the
 * trimmed email is passed as the "EMAIL" extra to ResetPasswordActivity and this screen closes. A
 * text watcher keeps the clear icon and the send button's enabled state in step with whether the
 * field holds any non-blank text.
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
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.account.mvp.model.CurrentUser
import com.ellalor.ecore.modules.account.mvp.presenter.AccountPresenter
import com.ellalor.ecore.modules.account.mvp.view.AccountViewPresenter
import com.ellalor.ecore.utils.AppRequire
import com.ellalor.ecore.utils.KeyboardManager
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_forgot_password.*

class ForgotPasswordActivity : BaseActivity(), AccountViewPresenter {

  @Inject lateinit var accountPresenter: AccountPresenter

  private var progressDialog: Dialog? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_forgot_password)
    // Injection has to run before attachView, because accountPresenter is lateinit and reading it
    // earlier throws UninitializedPropertyAccessException.
    component.injection(this)
    accountPresenter.attachView(this)

    progressDialog = progressLoadingDialog(this)

    // Running the check once at start disables the send button while the field starts out blank.
    checkEmail()

    KeyboardManager.setupTouchHideKeybroad(this, touchHideKeybroad)

    setEventClick()
  }

  override fun onDestroy() {
    accountPresenter.dispose()
    super.onDestroy()
  }

  private fun setEventClick() {
    btnSend.setOnClickListener { sendClick() }
    ivDeleteEmail.setOnClickListener { edEmail.setText("") }
    tv_register.setOnClickListener { regesterClick() }

    edEmail.addTextChangedListener(edEmailTextChange())
  }

  private fun sendForgotPasswordEmail(email: String) {
    accountPresenter.sendForgotPasswordEmail(email)
  }

  override fun getCodeSuccess() {
    progressDialog?.dismiss()
    Toast.makeText(this, "Mã code đã gửi đến email", Toast.LENGTH_SHORT).show()

    var resetPassAct: Intent = Intent(this, ResetPasswordActivity::class.java)
    // The email is read from the field again here, so it matches the sent value only if the field
    // was not edited while the request was running.
    resetPassAct.putExtra("EMAIL", edEmail.text.toString().trim())
    startActivity(resetPassAct)
    finish()
  }

  override fun showError(message: String, error: ErrorData?) {
    progressDialog?.dismiss()
    showErrorDialog(message)
  }

  override fun showSessionExpire() {}

  //////////////////////////////////////////////////////////////////////////////////////
  // PRIVATE METHOD
  //////////////////////////////////////////////////////////////////////////////////////

  private fun edEmailTextChange(): TextWatcher {
    return object : TextWatcher {
      override fun afterTextChanged(editable: Editable) {
        // onTextChanged shows the icon on every edit and this callback runs after it, so deleting
        // back to "" or to spaces only hides the icon again.
        if (edEmail.text.toString().trim() == "") {
          ivDeleteEmail.visibility = View.GONE
        }
        checkEmail()
      }

      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        ivDeleteEmail.visibility = View.VISIBLE
      }
    }
  }

  private fun sendClick() {
    val email: String = edEmail.text.toString().trim()
    // The format is checked only on tap, so text such as "abc" still enables the button but ends
    // in the warning toast.
    if (AppRequire.isEmail(email)) {
      progressDialog?.show()
      sendForgotPasswordEmail(email)
    } else {
      Toast.makeText(this, "Email không đúng định dạng", Toast.LENGTH_LONG).show()
    }
  }

  private fun checkEmail() {
    if (edEmail.text.toString().trim() != "") {
      if (edEmail.text.toString().trim() != "") {
        btnSend.isEnabled = true
        btnSend.setTextColor(ContextCompat.getColor(this@ForgotPasswordActivity, R.color.colorWhite))
      }
    } else {
      btnSend.isEnabled = false
      btnSend.setTextColor(ContextCompat.getColor(this@ForgotPasswordActivity, R.color.colorWhite))
    }
  }

  // Finishing removes this screen from the back stack, so going back from registration skips it.
  private fun regesterClick() {
    startActivity(Intent(this, RegisterActivity::class.java))
    finish()
  }
}
