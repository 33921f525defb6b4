/*
 * Serves as the base for dialog fragments that, on attach, load the same stored session values as
 * BaseActivity and keep the host activity and context. Subclasses read token, networkID, orgID and
 * userCode after onAttach. mContext returns to null on detach while mActivity stays set. Helpers
 * build loading dialogs left for the caller to show, and error dialogs go to ErrorDialog through
 * the child fragment manager under the same Bundle keys as the activity.
 */
package com.ellalor.ecore.base

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.app.MyApplication
import com.ellalor.ecore.di.component.ApplicationComponent
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.ui.dialog.ErrorDialog
import com.ellalor.ecore.utils.TinyDB
import com.wang.avi.AVLoadingIndicatorView
import dmax.dialog.SpotsDialog

abstract class BaseDialog : DialogFragment() {
    /**
     * Readable from outside but assigned only here, in onAttach, and only when the context is an
     * Activity.
     */
    lateinit var mActivity: Activity
        protected set
    protected var mContext: Context? = null
    protected lateinit var token: String
    protected var networkID: Long = 0
    protected var orgID: Long = 0
    protected var userCode: String = ""
    // Screens also reach these values in the getter/setter form (JVM names kept apart from the
    // properties' own accessors).
    @JvmName("mActivityOf") fun getMActivity() = mActivity
    @JvmName("mContextOf") protected fun getMContext() = mContext
    @JvmName("tinyDBOf") fun getTinyDB() = tinyDB
    @JvmName("tokenOf") protected fun getToken() = token
    @JvmName("tokenTo") protected fun setToken(value: String) { token = value }
    @JvmName("networkIDOf") protected fun getNetworkID() = networkID
    @JvmName("networkIDTo") protected fun setNetworkID(value: Long) { networkID = value }
    @JvmName("orgIDOf") protected fun getOrgID() = orgID
    @JvmName("orgIDTo") protected fun setOrgID(value: Long) { orgID = value }
    @JvmName("userCodeOf") protected fun getUserCode() = userCode
    @JvmName("userCodeTo") protected fun setUserCode(value: String) { userCode = value }

    /**
     * Extension form so a subclass can write ctx.getComponent().
     */
    @JvmName("componentFor") protected fun Context.getComponent() = getComponent(this)

    /**
     * Defaults to mContext, so calling it with no argument throws NullPointerException when the
     * fragment is not attached.
     */
    protected fun getComponent(context: Context = mContext!!): ApplicationComponent {
        return (context.applicationContext as MyApplication).applicationComponent
    }

    lateinit var tinyDB: TinyDB

    override fun onAttach(context: Context) {
        super.onAttach(context)
        tinyDB = TinyDB(context)
        if (context is Activity) {
            mActivity = context
        }
        mContext = context
        // Same Bearer prefix as BaseActivity, re-read on every attach so a token stored since the
        // last attach is picked up.
        token = "Bearer ${tinyDB.getString("ACCESS_TOKEN")}"
        networkID = tinyDB.getLong("ORGPARENT", 0L)
        orgID = tinyDB.getLong("ORG", 0L)
        // A null email becomes an empty string.
        userCode = tinyDB.getString("USER_EMAIL") ?: ""
    }

    override fun onDetach() {
        super.onDetach()
        mContext = null
    }

    @JvmName("progressDialogFor") fun Context.progressDialog(message: String) = progressDialog(this, message)

    /**
     * Passes the nullable context to SpotsDialog as given; the dialog is built, not shown.
     */
    fun progressDialog(context: Context?, message: String): AlertDialog {
        return SpotsDialog.Builder()
            .setContext(context)
            .setMessage(message)
            .build()
    }

    // Also called with the context as receiver: ctx.progressLoadingDialog().
    @JvmName("progressLoadingDialogFor") protected fun Context.progressLoadingDialog() = progressLoadingDialog(this)

    /**
     * Uses this fragment's layoutInflater for the loading layout; the transparent window leaves
     * only the layout visible, and the indicator is already running when the dialog is returned.
     */
    protected fun progressLoadingDialog(context: Context): Dialog {
        val dialogBuilder: androidx.appcompat.app.AlertDialog.Builder =
            androidx.appcompat.app.AlertDialog.Builder(context)
        val customView = layoutInflater.inflate(R.layout.dialog_load_progress, null)
        dialogBuilder.setView(customView)
        val alertDialog = dialogBuilder.create()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val avi = customView.findViewById<AVLoadingIndicatorView>(R.id.avi)
        avi!!.show()
        return alertDialog
    }

    protected fun showErrorDialog(data: ErrorInfoData) {
        val bundle = Bundle()
        bundle.putParcelable("ERROR_INFO_DATA", data)
        val dialog = ErrorDialog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "")
    }

    /**
     * Public, unlike the ErrorInfoData overload, so code outside subclasses can raise an error
     * dialog on this fragment.
     */
    fun showErrorDialog(message: String, error: ErrorData? = null) {
        val bundle = Bundle()
        bundle.putString("ERROR", message)
        if (error != null) bundle.putParcelable("ERROR_DATA", error)
        val dialog = ErrorDialog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "")
    }
}
