package com.ellalor.ecore.modules.etem.ui.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter
import com.ellalor.ecore.modules.etem.mvp.view.InbrandViewPresenter

import javax.inject.Inject

/**
 * What the etem screens written against InbrandPresenter share: the injected presenter, attached
 * while the view lives, the loading dialog that every response closes, and the error dialog.
 * Each screen injects itself (the component's injection is chosen by the screen's own type).
 */
abstract class InbrandScreenFragment(private val layout: Int) : BaseFragment(), InbrandViewPresenter {

    @Inject
    lateinit var presenter: InbrandPresenter
    protected var progressDialog: AlertDialog? = null

    protected abstract fun inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection must come before attachView, because presenter is lateinit and reading it
        // earlier throws.
        inject()
        presenter.attachView(this)
        progressDialog = progressDialog(mContext, "Loading .....")
        return inflater.inflate(layout, container, false)
    }

    override fun onDestroyView() {
        // The presenter is released before the view goes, so no response reaches a destroyed view.
        presenter.dispose()
        super.onDestroyView()
    }

    override fun showError(data: ErrorInfoData) {
        // The loading dialog is closed first, so the error dialog is not left under it.
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    /**
     * A confirmation that cannot be dismissed by touching outside; "Không" runs onNo, or else only
     * closes it.
     */
    protected fun confirm(message: String, yes: String = "Xóa", onNo: (() -> Unit)? = null, onYes: () -> Unit) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(message)
        builder.setCancelable(false)
        builder.setPositiveButton(yes) { _, _ -> onYes() }
        // With no onNo given, "Không" only cancels the dialog.
        builder.setNegativeButton("Không") { dialog, _ -> if (onNo != null) onNo() else dialog.cancel() }
        builder.create().show()
    }
}
