/*
 * Gives every screen that extends it the stored session values, a connectivity receiver tied to
 * the lifecycle, and shared dialogs for loading, expired sessions and errors. onCreate reads the
 * access token, network, organisation and user code from TinyDB once, so subclasses can use them
 * after calling super.onCreate. The receiver is registered in onResume and dropped in onStop, and
 * a reported connection starts the hub through HubManager. Error dialogs hand their data to
 * ErrorDialog in a Bundle under fixed keys and are shown through the activity's fragment manager.
 */
package com.ellalor.ecore.base

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.app.MyApplication
import com.ellalor.ecore.di.component.ApplicationComponent
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.ui.dialog.ErrorDialog
import com.ellalor.ecore.modules.account.ui.activity.LoginActivity
import com.ellalor.ecore.receiver.ConnectionReceiver
import com.ellalor.ecore.signalR.HubManager
import com.ellalor.ecore.utils.TinyDB
import com.wang.avi.AVLoadingIndicatorView
import dmax.dialog.SpotsDialog

/**
 * Takes the ConnectionListener role, whose showNoInternet callback is overridden below.
 */
abstract class BaseActivity : AppCompatActivity(), ConnectionReceiver.ConnectionListener {
    private var receiver: ConnectionReceiver? = null
    private var timer: CountDownTimer? = null
    /**
     * Assigned in onCreate; reading it before super.onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var token: String
    protected var networkID: Long = 0
    protected var orgID: Long = 0
    protected var userCode: String = ""
    /**
     * Like token, only usable once onCreate has created it.
     */
    lateinit var tinyDB: TinyDB

    /**
     * Resolved on each access by casting applicationContext, so the Application class must be
     * MyApplication or this throws ClassCastException.
     */
    protected val component: ApplicationComponent
        get() = (applicationContext as MyApplication).applicationComponent

    // Screens also reach these values in the getter/setter form (JVM names kept apart from the
    // properties' own accessors).
    @JvmName("componentOf") protected fun getComponent() = component
    @JvmName("tinyDBOf") fun getTinyDB() = tinyDB
    @JvmName("tokenOf") protected fun getToken() = token
    @JvmName("tokenTo") protected fun setToken(value: String) { token = value }
    @JvmName("networkIDOf") protected fun getNetworkID() = networkID
    @JvmName("orgIDOf") protected fun getOrgID() = orgID
    @JvmName("orgIDTo") protected fun setOrgID(value: Long) { orgID = value }
    @JvmName("userCodeOf") protected fun getUserCode() = userCode
    @JvmName("userCodeTo") protected fun setUserCode(value: String) { userCode = value }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tinyDB = TinyDB(this)
        // Builds the value in the Bearer form used by HTTP Authorization headers; for example a
        // stored token abc123 gives "Bearer abc123".
        token = "Bearer ${tinyDB.getString("ACCESS_TOKEN")}"
        // ORGPARENT feeds networkID and ORG feeds orgID, each with 0 passed as the fallback.
        networkID = tinyDB.getLong("ORGPARENT", 0L)
        orgID = tinyDB.getLong("ORG", 0L)
        // A null from TinyDB becomes an empty string, so userCode is never null.
        userCode = tinyDB.getString("USER_EMAIL") ?: ""
    }

    /**
     * The receiver is created and registered on resume when none is held, and unregistered and
     * dropped in onStop, so a pause without a stop keeps the one already registered.
     */
    override fun onResume() {
        super.onResume()
        if (receiver != null) return
        try {
            receiver = ConnectionReceiver()
            // Listens for the platform connectivity-change broadcast.
            val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            registerReceiver(receiver, filter)
        } catch (e: Exception) {
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            unregisterReceiver(receiver)
        } catch (e: Exception) {
        }
        // Cleared even when unregistering fails, so the next onResume registers a fresh receiver.
        receiver = null
    }

    /**
     * Only the connected case acts by starting the hub; a lost connection does nothing here.
     */
    override fun showNoInternet(isConnect: Boolean) {
        if (isConnect) {
            HubManager.hubStart()
        }
    }

    /**
     * Login opens LoginActivity and finishes this screen, Cancel just closes the alert, and
     * touches outside do not close it.
     */
    protected fun alertExpireAccessToken() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Cảnh báo")
        builder.setMessage("Đã hết session, bạn nên đăng nhập lại.")
        builder.setPositiveButton("Login") { _, _ ->
            startActivity(Intent(this@BaseActivity, LoginActivity::class.java))
            finish()
        }
        builder.setNegativeButton("Cancel") { _, _ ->
        }
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Builds but does not show a SpotsDialog with the given label; the caller shows and dismisses
     * it.
     */
    protected fun progressDialog(loadingLabel: String): AlertDialog {
        return SpotsDialog.Builder()
            .setContext(this)
            .setMessage(loadingLabel)
            .build()
    }

    // Also called with the context as receiver: ctx.progressLoadingDialog().
    @JvmName("progressLoadingDialogFor") protected fun Context.progressLoadingDialog() = progressLoadingDialog(this)

    /**
     * Inflates the shared loading layout with the activity's own inflater, not the passed
     * context's, makes the window background transparent so only the layout shows, and starts the
     * indicator before returning the dialog unshown.
     */
    protected fun progressLoadingDialog(context: Context): Dialog {
        val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(context)
        val customView = layoutInflater.inflate(R.layout.dialog_load_progress, null)
        dialogBuilder.setView(customView)
        val alertDialog: Dialog = dialogBuilder.create()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val avi = customView.findViewById<AVLoadingIndicatorView>(R.id.avi)
        avi!!.show()
        return alertDialog
    }

    /**
     * ErrorDialog receives the parcelable as its arguments under ERROR_INFO_DATA.
     */
    protected fun showErrorDialog(data: ErrorInfoData) {
        val bundle = Bundle()
        bundle.putParcelable("ERROR_INFO_DATA", data)
        val dialog = ErrorDialog()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "")
    }

    // Subclasses call super.showErrorDialog(message), which a default argument does not allow.
    protected fun showErrorDialog(message: String) = showErrorDialog(message, null)

    /**
     * Puts the message under ERROR and adds ERROR_DATA only for a non-null error, so ErrorDialog
     * finds that key absent rather than holding null.
     */
    protected fun showErrorDialog(message: String, error: ErrorData? = null) {
        val bundle = Bundle()
        bundle.putString("ERROR", message)
        if (error != null) bundle.putParcelable("ERROR_DATA", error)
        val dialog = ErrorDialog()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "")
    }
}
