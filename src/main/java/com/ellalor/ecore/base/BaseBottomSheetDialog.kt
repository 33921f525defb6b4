/*
 * Serves as the base for bottom-sheet fragments, keeping the host activity and context from attach
 * to detach and offering a spinner dialog and ErrorDialog helpers. onAttach must run before tinyDB
 * or mActivity is read. Error dialogs are shown through the child fragment manager, so they belong
 * to this sheet.
 */
package com.ellalor.ecore.base

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.app.MyApplication
import com.ellalor.ecore.di.component.ApplicationComponent
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.ui.dialog.ErrorDialog
import com.ellalor.ecore.utils.TinyDB
import dmax.dialog.SpotsDialog

abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Set only when the host is a BaseActivity; otherwise it stays uninitialised and reading it
     * throws.
     */
    protected lateinit var mActivity: BaseActivity
    protected var mContext: Context? = null
    protected fun getComponent(context: Context): ApplicationComponent {
        return (context.applicationContext as MyApplication).applicationComponent
    }

    lateinit var tinyDB: TinyDB

    override fun onAttach(context: Context) {
        super.onAttach(context)
        tinyDB = TinyDB(context)
        if (context is BaseActivity) {
            mActivity = context
        }
        mContext = context
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so the sheet holds no context after leaving its host, while mActivity
        // stays set.
        mContext = null
    }

    /**
     * Built with the given context and not shown; the caller shows and dismisses it.
     */
    protected fun progressDialog(context: Context, message: String): AlertDialog {
        return SpotsDialog.Builder()
                .setContext(context)
                .setMessage(message)
                .build()
    }

    protected fun showErrorDialog(data: ErrorInfoData) {
        val bundle = Bundle()
        bundle.putParcelable("ERROR_INFO_DATA", data)
        val dialog = ErrorDialog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "")
    }

    /**
     * Adds ERROR_DATA only for a non-null error, matching the activity version's Bundle keys.
     */
    protected fun showErrorDialog(message: String, error: ErrorData? = null) {
        val bundle = Bundle()
        bundle.putString("ERROR", message)
        if (error != null) bundle.putParcelable("ERROR_DATA", error)
        val dialog = ErrorDialog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "")
    }
}
