/*
 * Screen where a user activates an account with an email and a code. onCreate injects the
 * presenter, attaches this activity as its view and builds the progress dialog before any click
 * can fire. Text watchers keep the activate button enabled only while both fields are non-blank. A
 * click checks the email, shows the dialog and calls the presenter, whose callbacks dismiss the
 * dialog and then either toast and go back or show an error dialog.
 */
package com.ellalor.ecore.modules.account.ui.activity

import android.app.Dialog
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
import kotlinx.android.synthetic.main.activity_activate.*
import javax.inject.Inject

class ActivateActivity : BaseActivity(), AccountViewPresenter {
    @Inject
    lateinit var accountPresenter: AccountPresenter
    private var progressDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activate)
        // Injection must come before attachView, because accountPresenter is lateinit and reading
        // it earlier throws.
        getComponent().injection(this)
        accountPresenter.attachView(this)
        progressDialog = progressLoadingDialog(this)
        // Runs once at start so the button matches whatever text the fields hold initially.
        checkEmailAndCode()
        KeyboardManager.setupTouchHideKeybroad(this,touchHideKeybroad)
        setEventClick()
    }

    override fun onDestroy() {
        accountPresenter.dispose()
        super.onDestroy()
    }

    private fun setEventClick(){
        btnActivate.setOnClickListener { activateClick() }
        ivDeleteEmail.setOnClickListener {
            edEmail.setText("")
        }
        ivDeleteCode.setOnClickListener {
            edCode.setText("")
        }
        edEmail.addTextChangedListener(emailTextChange())
        edCode.addTextChangedListener(edCodeTextChange())
    }

    private fun activateRequest(edEmail: String, edCode: String) {
        accountPresenter.activate(edEmail, edCode)
    }

    override fun activateSuccess() {
        // Dismisses the dialog shown in activateClick, then onBackPressed returns to the previous
        // screen.
        progressDialog?.dismiss()
        Toast.makeText(this, "Kích hoạt thành công", Toast.LENGTH_LONG).show()
        //chuyển trang
        onBackPressed()
    }

    /**
     * The loading dialog is dismissed first, then only the message is shown; the ErrorData
     * argument is ignored.
     */
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message)
    }

    private fun emailTextChange(): TextWatcher {
        return  object: TextWatcher{
            /**
             * Hides the clear icon once the field is blank (whitespace counts as blank), then
             * rechecks the button state.
             */
            override fun afterTextChanged(s: Editable?) {
                if(edEmail.text.toString().trim() == ""){
                    ivDeleteEmail.visibility = View.GONE
                }
                checkEmailAndCode()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            /**
             * Any edit re-shows the clear icon; afterTextChanged runs after this and hides it
             * again if the text is blank.
             */
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                ivDeleteEmail.visibility = View.VISIBLE
            }
        }
    }
    private fun edCodeTextChange(): TextWatcher {
        return  object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if(edCode.text.toString().trim() == ""){
                    ivDeleteCode.visibility = View.GONE
                }
                checkEmailAndCode()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                ivDeleteCode.visibility = View.VISIBLE
            }
        }
    }
    private fun activateClick() {
        val email =  edEmail.text.toString().trim()
        // Only a valid email sends the request; the code is not checked here and is non-blank only
        // because the button is disabled otherwise.
        if(AppRequire.isEmail(email)){
            progressDialog?.show()
            val code = edCode.text.toString().trim()
            activateRequest(email, code)
        }else{
            Toast.makeText(this,"Email không đúng định dạng", Toast.LENGTH_LONG).show()
        }
    }

    private fun checkEmailAndCode() {
        if(edEmail.text.toString().trim() != ""){
            if(edCode.text.toString().trim() != ""){
                if(edEmail.text.toString().trim() != ""){
                    if(edCode.text.toString().trim() != ""){
                        btnActivate.isEnabled = true
                        btnActivate.setTextColor(ContextCompat.getColor(this,R.color.colorWhite))
                    }
                }
            }else{
                btnActivate.isEnabled = false
                btnActivate.setTextColor(ContextCompat.getColor(this,R.color.colorWhite))
            }
        }else{
            btnActivate.isEnabled = false
            btnActivate.setTextColor(ContextCompat.getColor(this,R.color.colorWhite))
        }
    }

    /**
     * Empty override, so a session-expiry callback does nothing on this screen.
     */
    override fun showSessionExpire() {}
}
