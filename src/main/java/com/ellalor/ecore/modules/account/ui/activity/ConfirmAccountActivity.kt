/*
 * Shows the account-confirmation layout with no further logic; as a plain AppCompatActivity it has
 * no injected presenter.
 */
package com.ellalor.ecore.modules.account.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ellalor.ecore.R

class ConfirmAccountActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_account)
    }
}
