/*
 * Base for fragments: on attach it caches the host context and activity, builds a bearer token and
 * reads organisation IDs and the user code from TinyDB, then gives subclasses helpers that build
 * loading dialogs, prompt a return to LoginActivity, and show ErrorDialog with its input packed
 * into argument bundles. Values read in onAttach are snapshots, so they are valid only after
 * attachment and do not follow later TinyDB changes.
 */
package com.ellalor.ecore.base

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.app.MyApplication
import com.ellalor.ecore.di.component.ApplicationComponent
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.ui.dialog.ErrorDialog
import com.ellalor.ecore.modules.account.ui.activity.LoginActivity
import com.ellalor.ecore.utils.TinyDB
import com.wang.avi.AVLoadingIndicatorView
import dmax.dialog.SpotsDialog

abstract class BaseFragment : Fragment() {
    protected var orgID: Long = 0
    protected var userCode: String = ""

    protected var networkID: Long = 0

    /**
     * Set only when the attaching context is an Activity; reading it before that throws because it
     * is lateinit.
     */
    lateinit var mActivity: Activity
        protected set
    /**
     * Null before onAttach and again after onDetach, so every use has to handle null.
     */
    var mContext: Context? = null
        protected set

    lateinit var tinyDB: TinyDB

    /**
     * Holds a ready-made Authorization value, rebuilt on each attach; setToken lets subclasses
     * replace it.
     */
    lateinit var token: String
        protected set

    // Screens also reach these values in the getter/setter form (JVM names kept apart from the
    // properties' own accessors).
    @JvmName("mContextOf") fun getMContext() = mContext
    @JvmName("tinyDBOf") fun getTinyDB() = tinyDB
    @JvmName("tokenOf") fun getToken() = token
    @JvmName("tokenTo") protected fun setToken(value: String) { token = value }
    @JvmName("networkIDOf") protected fun getNetworkID() = networkID
    @JvmName("orgIDOf") protected fun getOrgID() = orgID
    @JvmName("orgIDTo") protected fun setOrgID(value: Long) { orgID = value }
    @JvmName("userCodeOf") protected fun getUserCode() = userCode

    /**
     * Lets a subclass write ctx.getComponent() with any context instead of passing the context as
     * an argument.
     */
    @JvmName("componentFor") protected fun Context.getComponent() = getComponent(this)

    /**
     * Defaults to mContext and reaches the component through the application context, so the
     * application class must be MyApplication.
     */
    protected fun getComponent(context: Context? = mContext): ApplicationComponent {
        return (context?.applicationContext as MyApplication).applicationComponent
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // TinyDB is created before the reads below, since every cached value comes from it.
        tinyDB = TinyDB(context)
        if (context is Activity) {
            mActivity = context
        }
        this.mContext = context

        // The scheme prefix is added here, so callers use token as it is.
        token = "Bearer " + tinyDB.getString("ACCESS_TOKEN")

        // Missing IDs fall back to 0 and a missing email to an empty string, so these fields
        // always hold a value after attach.
        networkID = tinyDB.getLong("ORGPARENT", 0)
        orgID = tinyDB.getLong("ORG", 0)
        userCode = tinyDB.getString("USER_EMAIL") ?: ""
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment does not keep the context after detaching; mActivity is left as
        // it is.
        mContext = null
    }

    protected fun progressDialog(context: Context?, title: String?): AlertDialog {
        return SpotsDialog.Builder()
            .setContext(context)
            .setMessage(title)
            .build()
    }

    // Also called with the context as receiver: ctx.progressLoadingDialog().
    @JvmName("progressLoadingDialogFor") protected fun Context.progressLoadingDialog() = progressLoadingDialog(this)

    protected fun progressLoadingDialog(context: Context): Dialog {
        val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(context)
        // Uses the fragment's own layoutInflater rather than one from the given context.
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_load_progress, null)
        dialogBuilder.setView(dialogView)

        val dialog = dialogBuilder.create()

        val window = dialog.window

        // Colour 0 is fully transparent, so only the inflated layout shows around the indicator.
        window?.setBackgroundDrawable(ColorDrawable(0))

        // The indicator is started here, but the dialog is only created; the caller must show and
        // dismiss it.
        dialogView.findViewById<AVLoadingIndicatorView>(R.id.avi)!!.show()

        return dialog
    }

    protected fun alertExpireAccessToken() {
        val builder = AlertDialog.Builder(context)
        builder.setMessage("Đã hết session, bạn nên đăng nhập lại.")
        builder.setTitle("Cảnh báo")

        // Login opens LoginActivity and finishes the host activity so back does not return to it;
        // Cancel only closes the dialog.
        builder.setPositiveButton("Login") { _, _ ->
            mActivity.startActivity(
                Intent(
                    mActivity,
                    LoginActivity::class.java
                )
            )
            mActivity.finish()
        }
        builder.setNegativeButton("Cancel") { _, _ -> }
        builder.create().show()
    }

    protected fun showErrorDialog(errorInfoData: ErrorInfoData) {
        val bundle = Bundle()
        bundle.putParcelable("ERROR_INFO_DATA", errorInfoData)
        val errorDialog = ErrorDialog()
        errorDialog.arguments = bundle
        // Shown through childFragmentManager, so the dialog belongs to this fragment rather than
        // to the activity.
        errorDialog.show(this.childFragmentManager, "")
    }

    /**
     * function tiện ích
     */
    // Subclasses call super.showErrorDialog(message), which default arguments do not allow.
    protected fun showErrorDialog(error: String) = showErrorDialog(error, null)

    /**
     * Packs the message, solution and function name (both empty by default) under fixed keys for
     * ErrorDialog to read.
     */
    protected fun showErrorDialog(
        error: String,
        errorData: ErrorData? = null,
        solution: String = "",
        func: String = ""
    ) {
        val bundle = Bundle()
        bundle.putString("ERROR", error)
        bundle.putString("SOLUTION", solution)
        bundle.putString("FUNC", func)
        // ERROR_DATA is added only when present, so ErrorDialog finds the key absent rather than
        // null.
        if (errorData != null)
            bundle.putParcelable("ERROR_DATA", errorData)
        val errorDialog = ErrorDialog()
        errorDialog.arguments = bundle
        errorDialog.show(this.childFragmentManager, "")
    }
}
