/*
 * Shows the user's top-level organisations and lets them pick one, sign out, or mail the stored
 * action log to support. Presenters are injected and attached in onCreateView, and onViewCreated
 * starts the organisation fetch whose result reaches showOrg. A pick in orgClick writes the chosen
 * org ids and the base URL to TinyDB, then fetches the current user, and showCurrentUser saves the
 * profile and opens MainActivity. Sending logs runs loadLog, then getAllLogsSuccess, then
 * mailGatePresenter, with isSendLogRequest telling the shared showError and sendMailSuccess
 * callbacks that a reply belongs to that request.
 */
package com.ellalor.ecore.modules.account.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.di.module.backendUrl
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.mvp.model.LogModel
import com.ellalor.ecore.main.mvp.model.MailGateBody
import com.ellalor.ecore.main.mvp.model.MailGateResponse
import com.ellalor.ecore.main.mvp.presenter.LogPresenter
import com.ellalor.ecore.main.mvp.presenter.MailGatePresenter
import com.ellalor.ecore.main.mvp.view.LogViewPresenter
import com.ellalor.ecore.main.mvp.view.MailGateViewPresenter
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.modules.account.mvp.model.CurrentUser
import com.ellalor.ecore.modules.account.mvp.model.Org
import com.ellalor.ecore.modules.account.mvp.presenter.AccountPresenter
import com.ellalor.ecore.modules.account.mvp.presenter.OrgPresenter
import com.ellalor.ecore.modules.account.mvp.view.AccountViewPresenter
import com.ellalor.ecore.modules.account.mvp.view.OrgViewPresenter
import com.ellalor.ecore.modules.account.ui.activity.LoginActivity
import com.ellalor.ecore.modules.account.ui.activity.UserInfoActivity
import com.ellalor.ecore.modules.account.ui.adapter.MyOrgAdapter

import java.util.ArrayList

import javax.inject.Inject

/**
 * Acts as the view for four presenters and as the click listener for the organisation adapter, so
 * every presenter callback lands in this one class.
 */
class ProFileInosFragment : BaseFragment(), OrgViewPresenter, AccountViewPresenter, LogViewPresenter, MailGateViewPresenter, MyOrgAdapter.OrgListener {

    @Inject
    lateinit var orgPresenter: OrgPresenter
    @Inject
    lateinit var accountPresenter: AccountPresenter
    @Inject lateinit var mailGatePresenter: MailGatePresenter
    private lateinit var orgAdapter: MyOrgAdapter
    /**
     * Written from TinyDB "ORG" on view creation, but sign-out reads getOrgID() instead.
     */
    private var orgId: Long = 0
    /**
     * Only the organisations with parentId 0, which is the list the adapter shows.
     */
    private val orgs = ArrayList<Org>()
    /**
     * Every organisation received, children included, so orgClick can look up the children of a
     * tapped parent.
     */
    private val orgsAll = ArrayList<Org>()
    /**
     * Set just before the log mail is sent and cleared by whichever reply comes first, so a mail
     * error shows a toast rather than the generic error dialog.
     */
    private var isSendLogRequest = false

    private var progressDialog: Dialog? = null

    private var logPresenter: LogPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection must run before the attachView calls, because the lateinit presenters are
        // unset until then.
        getComponent(mContext!!).injection(this)
        orgPresenter.attachView(this)
        accountPresenter.attachView(this)
        mailGatePresenter.attachView(this)
        // LogPresenter is built by hand with the context rather than injected, so it is nullable
        // and called with ?.
        logPresenter = LogPresenter(context!!)
        logPresenter?.attachView(this)
        return inflater.inflate(R.layout.fragment_pro_file_inos, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Later calls take this header through getToken(), so it must be set before getOrg runs.
        setToken("Bearer " + getTinyDB().getString("ACCESS_TOKEN"))
        orgId = getTinyDB().getLong("ORG", 0)
        getTinyDB().putString("BASE_URL_NET_WORK", "")
        getOrg()
        orgAdapter = MyOrgAdapter(mContext!!, orgs, this)
        requireView().findViewById<RecyclerView>(R.id.rvOrg).layoutManager = LinearLayoutManager(mContext!!)
        requireView().findViewById<RecyclerView>(R.id.rvOrg).adapter = orgAdapter
        setEventClick()
    }

    /**
     * Disposes every presenter so their pending work ends with the fragment.
     */
    override fun onDestroy() {
        accountPresenter.dispose()
        orgPresenter.dispose()
        logPresenter?.dispose()
        mailGatePresenter.dispose()
        super.onDestroy()
    }

    private fun setEventClick() {
        requireView().findViewById<LinearLayout>(R.id.llUserInfo).setOnClickListener {
            startActivity(Intent(mContext!!, UserInfoActivity::class.java))
        }
        requireView().findViewById<LinearLayout>(R.id.llLogOut).setOnClickListener {
            sigoutClick()
        }
        requireView().findViewById<LinearLayout>(R.id.btnSendMail).setOnClickListener {
            btnSendMailClick()
        }
    }

    private fun getOrg() {
        // Clears only the displayed list before a new fetch; showOrg refills it.
        orgs.clear()
        orgPresenter.getOrgs(getToken())
    }

    private fun getCurrentUser() {
        // Reads "ORG" from TinyDB rather than a field, so orgClick has to store the chosen org
        // before calling this.
        accountPresenter.getCurrentUser(getToken(), getTinyDB().getLong("ORG", 0))
    }

    private fun removeTokenFirebase(token: String, orgId: Long, firebaseToken: String) {
        accountPresenter.removeTokenFirebase(token, orgId, firebaseToken)
    }

    private fun loadLog() {
        logPresenter?.getAllLogs()
    }

    private fun deleteAllLog() {
        logPresenter?.deleteAllLog()
    }

    /**
     * The parameter shadows the field, so this.orgs is the displayed list. For example, three orgs
     * with parentId 0, 0 and 5 give two rows, and all three go into orgsAll.
     */
    override fun showOrg(orgs: java.util.ArrayList<Org>) {
        if (orgs.size > 0) {
            orgsAll.addAll(orgs)
            orgs.forEach {
                if (it.parentId() == 0L) {
                    this.orgs.add(it)
                }
            }
            orgAdapter.notifyDataSetChanged()
        }
        orgAdapter.notifyDataSetChanged()
    }

    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        if (isSendLogRequest) {
            isSendLogRequest = false
            // The toast reports that sending the log to the server failed.
            Toast.makeText(context!!, "Gửi nhật ký về máy chủ không thành công.", Toast.LENGTH_SHORT).show()
            return
        }
        showErrorDialog(message)
    }

    // MailGatePresenter reports a failed log mail this way; it takes the path above.
    override fun showError(data: ErrorInfoData) = showError(data.message, data.errorData)

    /**
     * Several implemented view interfaces declare showSessionExpire, so Kotlin requires picking
     * one supertype's version explicitly.
     */
    override fun showSessionExpire() = super<OrgViewPresenter>.showSessionExpire()

    override fun showCurrentUser(user: CurrentUser) {
        progressDialog?.dismiss()
        // Caches the profile so later screens read it from TinyDB, then replaces the host activity
        // with MainActivity.
        getTinyDB().putLong("USER_ID", user.id())
        getTinyDB().putString("USER_NAME", user.name())
        getTinyDB().putString("USER_EMAIL", user.email())
        getTinyDB().putString("USER_AVARTAR", user.avartar())
        getTinyDB().putInt("USER_ROLE", user.role())
        startActivity(Intent(mContext!!, MainActivity::class.java))
        activity?.finish()
    }

    override fun removeFirebaseSuccess() {
        Log.d("FIREBASELOG", "remove success")
    }

    override fun sendMailSuccess(response: MailGateResponse) {
        if (isSendLogRequest) {
            isSendLogRequest = false
            Toast.makeText(context!!, "Gửi nhật ký về máy chủ thành công.", Toast.LENGTH_SHORT).show()
        }
    }

    override fun getAllLogsSuccess(logs: List<LogModel>) {
        // Set before sendMail so the reply, whether success or showError, is recognised as this
        // request's.
        isSendLogRequest = true
        val mailGateBody = MailGateBody(
            from = "no-reply@mailer.example",
            to = "support@helpdesk.example",
            subject = "[Ecore] - Send Log",
            text = parseStringLog(logs),
            orgId = 0,
            save = false
        )
        Log.d("SENDMAIL", Gson().toJson(mailGateBody))
        mailGatePresenter.sendMail(mailGateBody)
    }

    override fun orgClick(org: Org) {
        progressDialog?.show()
        var check = false
        // Keeps the tapped parent's id, which is also the fallback below.
        getTinyDB().putLong("ORGPARENT", org.id())
        // Pick a child org in which the user has a role; otherwise fall back to the parent org
        orgsAll.forEach {
            // If several children carry a role, the last one in orgsAll wins. For example, parent
            // 10 with children 11 (role 0) and 12 (role 2) stores ORG = 12, and with no child role
            // ORG becomes 10.
            if (it.parentId() == org.id()) {
                if (it.currentUserRole() != 0) {
                    getTinyDB().putLong("ORG", it.id())
                    check = true
                }
            }
        }
        if (!check) {
            getTinyDB().putLong("ORG", getTinyDB().getLong("ORGPARENT", 0))
        }
        getTinyDB().putString("BASE_URL_NET_WORK", backendUrl("http://203.0.113.10:12088/ProductCenter/"))
        // Runs only after ORG and the base URL are written, since the request uses both.
        getCurrentUser()
    }

    private fun btnSendMailClick() {
        loadLog()
    }

    private fun sigoutClick() {
        try {
            var firebaseToken: String? = getTinyDB().getString("FB_TOKEN")

            // A missing Firebase token is sent as an empty string so the removal call still runs.
            if (firebaseToken == null) firebaseToken = ""

            Log.d("SIGN_OUT", "" + getOrgID())

            removeTokenFirebase(getToken(), getOrgID(), firebaseToken)
            // The activity is captured before posting, so the delayed block uses it directly
            // instead of the fragment.
            val act = activity ?: return
            // The Firebase removal is fired without waiting for its reply, and navigation follows
            // after a fixed 1000 ms delay.
            Handler().postDelayed({
                if (getTinyDB().getBoolean("REMEMBER_PASSWORD")) {
                    act.startActivity(Intent(act, LoginActivity::class.java))
                    act.finish()
                } else {
                    // Without "remember password", all stored data is wiped and the two keys the
                    // login screen reads are written back explicitly.
                    getTinyDB().clear()
                    getTinyDB().putString("REFRESH_TOKEN", "")
                    getTinyDB().putBoolean("REMEMBER_PASSWORD", false)
                    act.startActivity(Intent(act, LoginActivity::class.java))
                    act.finish()
                }
            }, 1000)
        } catch (ignored: Exception) {

        }
    }

    /**
     * Builds one line per log as "time: action". For example, two logs give two newline-terminated
     * lines, which become the mail text.
     */
    private fun parseStringLog(logs : List<LogModel>) : String {
        val sb = StringBuilder()
        logs.forEach {
            sb.append("${it.logDateTime}: ")
            sb.append(it.action)
            sb.append("\n")
        }
        return sb.toString()
    }

}
