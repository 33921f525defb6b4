/*
 * Runs a sign-up screen that collects email, name, password and confirmation, then sends a
 * create-user request through the injected presenter. One text watcher per field shows or hides
 * that field's clear icon and re-runs checkEmailAndPassword, so the register button stays enabled
 * only while all four fields hold non-blank text. A register tap checks the input in a fixed
 * order, shows the progress dialog and calls the presenter. The presenter answers through
 * registerSuccess or showError, and each of these dismisses that dialog. onCreate must inject
 * before it attaches the view and must build the dialog before any request can be sent.
 */
package com.ellalor.ecore.modules.account.ui.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.body.InosCreateUserModel
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.account.mvp.presenter.AccountPresenter
import com.ellalor.ecore.modules.account.mvp.view.AccountViewPresenter
import com.ellalor.ecore.utils.AppRequire
import com.ellalor.ecore.utils.KeyboardManager

import kotlinx.android.synthetic.main.activity_register.*

import javax.inject.Inject

class RegisterActivity : BaseActivity(), AccountViewPresenter {
    
    /**
     * Filled by component.injection in onCreate, and the presenter is only used after that call.
     */
    @Inject
    lateinit var accountPresenter: AccountPresenter
    
    /**
     * Created once in onCreate, shown just before a register request and dismissed in both
     * presenter callbacks.
     */
    private var progressDialog: Dialog? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        // Injection must come before attachView on the next line, because reading a lateinit
        // property before it is set throws.
        component.injection(this)
        accountPresenter.attachView(this)
        progressDialog  = progressLoadingDialog(this)
        // Sets the starting button state before any typing. With four empty fields, the button
        // starts disabled.
        checkEmailAndPassword()
        KeyboardManager.setupTouchHideKeybroad(this, touchHideKeybroad)
        setEventClick()
    }
    
    override fun onDestroy() {
        // Disposes of the presenter's work before the activity goes, so that no callback arrives
        // afterwards.
        accountPresenter.dispose()
        super.onDestroy()
    }
    
    private fun setEventClick() {
        imgDeleteAllEmail.setOnClickListener{ deleteAllEmailClick() }
        imgDeleteAllPassword.setOnClickListener { deleteAllPasswordClick() }
        imgDeleteAllConfirmPassword.setOnClickListener { deleteAllConfirmPasswordClick() }
        ivDeleteAllName.setOnClickListener { deleteAllNameClick() }
        tvLogin.setOnClickListener { loginClick() }
        btnRegister.setOnClickListener { registerClick() }
        // Watchers are added after the first check, so that check ran against the layout's
        // starting text.
        edEmail.addTextChangedListener(edEmailTextChange())
        edName.addTextChangedListener(edNameTextChange())
        edPassword.addTextChangedListener(edPasswordTextChange())
        edConfirmPassword.addTextChangedListener(edConfirmPasswordTextChange())
    }
    
    private fun registerRequest(model: InosCreateUserModel) {
        accountPresenter.register(model)
    }
    /*          Override method         */
    override fun registerSuccess() {
        // The presenter calls this after a successful registration. Finishing this screen after
        // opening ActivateActivity means Back does not return to the filled form.
        progressDialog?.dismiss()
        startActivity(Intent(this, ActivateActivity::class.java))
        this.finish()
    }
    
    override fun showSessionExpire() {
    }
    
    override fun showError(message: String, error: ErrorData?) {
        // Only the message is shown, and the ErrorData is not read here.
        progressDialog?.dismiss()
        showErrorDialog(message)
    }
    /*                      Handle event on edittext                             */
    private fun edEmailTextChange(): TextWatcher {
        return object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any edit shows the clear icon. afterTextChanged then hides it again if the text
                // is blank.
                imgDeleteAllEmail.visibility = View.VISIBLE
            }
            
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // This runs with the text before the edit. The check in afterTextChanged runs
                // last, so it decides the final button state.
                checkEmailAndPassword()
            }
            
            override fun afterTextChanged(s: Editable) {
                val str = edEmail.text.toString()
                // The scan below finds the trimmed range without allocating. For example, in "  ab
                // " startIndex stops at 2 ('a'), then endIndex walks from 4 down to 3 ('b'), which
                // gives "ab".
                var startIndex = 0
                var endIndex = str.length - 1
                var isStartIndexNotFound = true
                
                // For empty text endIndex is -1, so the loop is skipped and the range (0, 0) is
                // empty. For "  " startIndex passes endIndex, and the range (2, 2) is empty.
                while (startIndex <= endIndex) {
                    val index = if (isStartIndexNotFound) startIndex else endIndex
                    // Every character whose code is at or below space counts as blank, and that
                    // includes control characters.
                    val match = str[index] <= ' '
                    
                    if (isStartIndexNotFound) {
                        when {
                            match -> startIndex++
                            else -> isStartIndexNotFound = false
                        }
                    } else {
                        when {
                            match -> endIndex--
                            else -> break
                        }
                    }
                }
                // The icon is hidden only when nothing but blanks is left. Any visible character
                // keeps it shown.
                if(str.subSequence(startIndex, endIndex+1).toString() == "") {
                    imgDeleteAllEmail.visibility = View.GONE
                }
                checkEmailAndPassword()
            }
        }
    }
    private fun edNameTextChange(): TextWatcher {
        return object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                ivDeleteAllName.visibility = View.VISIBLE
            }
            
            /**
             * This watcher does no check before the edit, unlike the other three, but its
             * afterTextChanged still re-runs the button check.
             */
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            
            /**
             * The same trim scan as the email watcher. This watcher also calls
             * checkEmailAndPassword, so the button state updates on every change to the name
             * field.
             */
            override fun afterTextChanged(s: Editable) {
                val str = edName.text.toString()
                var startIndex = 0
                var endIndex = str.length - 1
                var isStartIndexNotFound = true
                
                while (startIndex <= endIndex) {
                    val index = if (isStartIndexNotFound) startIndex else endIndex
                    val match = str[index] <= ' '
                    
                    if (isStartIndexNotFound) {
                        when {
                            match -> startIndex++
                            else -> isStartIndexNotFound = false
                        }
                    } else {
                        when {
                            match -> endIndex--
                            else -> break
                        }
                    }
                }
                if(str.subSequence(startIndex, endIndex+1).toString() == "") {
                    ivDeleteAllName.visibility = View.GONE
                }
                checkEmailAndPassword()
            }
        }
    }
    private fun edPasswordTextChange(): TextWatcher {
        return object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Same show-then-maybe-hide pattern as the email watcher, applied to the password
                // clear icon.
                imgDeleteAllPassword.visibility = View.VISIBLE
            }
            
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                checkEmailAndPassword()
            }
            
            /**
             * Same trim scan as the email watcher. The password is only tested for blankness here,
             * and the length rule is checked on register.
             */
            override fun afterTextChanged(s: Editable) {
                val str = edPassword.text.toString()
                var startIndex = 0
                var endIndex = str.length - 1
                var isStartIndexNotFound = true
                
                while (startIndex <= endIndex) {
                    val index = if (isStartIndexNotFound) startIndex else endIndex
                    val match = str[index] <= ' '
                    
                    if (isStartIndexNotFound) {
                        when {
                            match -> startIndex++
                            else -> isStartIndexNotFound = false
                        }
                    } else {
                        when {
                            match -> endIndex--
                            else -> break
                        }
                    }
                }
                if(str.subSequence(startIndex, endIndex+1).toString() == "") {
                    imgDeleteAllPassword.visibility = View.GONE
                }
                checkEmailAndPassword()
            }
        }
    }
    private fun edConfirmPasswordTextChange(): TextWatcher {
        return object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Same pattern for the confirmation field's clear icon.
                imgDeleteAllConfirmPassword.visibility = View.VISIBLE
            }
            
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                checkEmailAndPassword()
            }
            
            /**
             * Same trim scan again, which hides the confirmation clear icon when only blanks are
             * left.
             */
            override fun afterTextChanged(s: Editable) {
                val str = edConfirmPassword.text.toString()
                var startIndex = 0
                var endIndex = str.length - 1
                var isStartIndexNotFound = true
                
                while (startIndex <= endIndex) {
                    val index = if (isStartIndexNotFound) startIndex else endIndex
                    val match = str[index] <= ' '
                    
                    if (isStartIndexNotFound) {
                        when {
                            match -> startIndex++
                            else -> isStartIndexNotFound = false
                        }
                    } else {
                        when {
                            match -> endIndex--
                            else -> break
                        }
                    }
                }
                if(str.subSequence(startIndex, endIndex+1).toString() == "") {
                    imgDeleteAllConfirmPassword.visibility = View.GONE
                }
                checkEmailAndPassword()
            }
        }
    }
    /*                  Handle event click on view                  */
    private fun deleteAllEmailClick() {
        // setText fires this field's watcher, so the button check also runs and disables register.
        // The line below hides the icon again, outside the watcher.
        edEmail.setText("")
        imgDeleteAllEmail.visibility = View.GONE
    }
    private fun deleteAllPasswordClick() {
        edPassword.setText("")
        imgDeleteAllPassword.visibility = View.GONE
    }
    private fun deleteAllConfirmPasswordClick() {
        edConfirmPassword.setText("")
        imgDeleteAllConfirmPassword.visibility = View.GONE
    }
    private fun deleteAllNameClick() {
        edName.setText("")
        ivDeleteAllName.visibility = View.GONE
    }
    private fun loginClick() {
        // Opens the login screen and closes this one, so the two screens replace each other rather
        // than stack.
        this.startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }
    private fun registerClick() {
        // Errors are checked in order: email, then password length, then match. Each later stage
        // hides the labels of the stages that passed before it shows its own label.
        val email = edEmail.text.toString().trim()
        if(!AppRequire.isEmail(email)) {
            tvEmailError.visibility = View.VISIBLE
        }
        else {
            val password = edPassword.text.toString().trim()
            // Length is measured after trimming. For example, " abcde " trims to 5 characters, so
            // the password error is shown.
            if(password.length < 6) {
                tvEmailError.visibility = View.GONE
                tvPassError.visibility = View.VISIBLE
            }
            else {
                val password1 = edPassword.text.toString().trim()
                val password2 = edConfirmPassword.text.toString().trim()
                // The match compares trimmed values, so "secret" and "secret " count as equal.
                if(password1 != password2) {
                    tvEmailError.visibility = View.GONE
                    tvPassError.visibility = View.GONE
                    tvCFPassError.visibility = View.VISIBLE
                }
                else {
                    tvEmailError.visibility = View.GONE
                    tvPassError.visibility = View.GONE
                    tvCFPassError.visibility = View.GONE
                    // The dialog is shown before the request, and registerSuccess or showError
                    // dismisses it.
                    progressDialog?.show()
                    // Name and password are read without trimming here, while the email passed on
                    // is the trimmed value from the top of this method.
                    val name = edName.text.toString()
                    val password = edPassword.text.toString()
                    // The last two constructor arguments are fixed values, passed as they stand
                    // for every request.
                    registerRequest(InosCreateUserModel(email, name, password, "vi", 7))
                }
            }
        }
    }
    
    /**
     * Called from the watchers and from onCreate. It keeps the register button disabled while any
     * field is empty or only whitespace.
     */
    private fun checkEmailAndPassword() {
      // Blank means empty after trim(), so a field that holds only spaces counts as empty and
      // keeps the button disabled.
      if(edEmail.text.toString().trim() == "" ||
          edName.text.toString().trim() == "" ||
          edPassword.text.toString().trim() == "" ||
          edConfirmPassword.text.toString().trim() == "") {
          btnRegister.isEnabled = false
          btnRegister.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
          
      } else {
            if(edEmail.text.toString().trim() != "" &&
                edPassword.text.toString().trim() != "" &&
                edConfirmPassword.text.toString().trim() != "") {
                // This branch is reached only when all four trimmed fields are non-empty, so the
                // button becomes tappable and registerClick does the stricter checks.
                btnRegister.isEnabled = true
                btnRegister.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            }
        }
    }
    
}
