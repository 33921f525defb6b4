/*
 * Lets the signed-in user pick an organization, then loads that user's profile and opens the main
 * screen. onCreate restores the token, clears the stored network base URL and asks OrgPresenter
 * for the organizations. showOrg keeps every result in orgsAll but lists only top-level ones, and
 * picks one automatically when there is exactly one. orgClick stores the chosen organization ids
 * and the base URL in TinyDB, then asks AccountPresenter for the user; showCurrentUser saves the
 * profile and moves to MainActivity. Both presenters are attached in onCreate and disposed in
 * onDestroy.
 */
package com.ellalor.ecore.modules.account.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.di.module.backendUrl
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.modules.account.mvp.model.CurrentUser
import com.ellalor.ecore.modules.account.mvp.model.Org
import com.ellalor.ecore.modules.account.mvp.presenter.AccountPresenter
import com.ellalor.ecore.modules.account.mvp.presenter.OrgPresenter
import com.ellalor.ecore.modules.account.mvp.view.AccountViewPresenter
import com.ellalor.ecore.modules.account.mvp.view.OrgViewPresenter
import com.ellalor.ecore.modules.account.ui.adapter.OrgAdapter

import kotlinx.android.synthetic.main.activity_welcome.*

import javax.inject.Inject

class WelcomeActivity : BaseActivity(), OrgViewPresenter, AccountViewPresenter, OrgAdapter.OrgListener {

    @Inject
    lateinit var orgPresenter: OrgPresenter
    @Inject
    lateinit var accountPresenter: AccountPresenter
    /**
     * orgs is the list the adapter shows, holding only organizations whose parentId is 0, while
     * orgsAll keeps every organization returned so that orgClick can find children.
     */
    private val orgs: ArrayList<Org> = ArrayList()
    private val orgsAll: ArrayList<Org> = ArrayList()
    private var progressDialog: Dialog? = null
    private lateinit var orgAdapter: OrgAdapter
    private var orgId: Long = 0
    private var doubleBackToExitPressedOnce: Boolean = false //  biến hỗ trợ khi click nút back của điện thoại 2 lần sẽ thoát ứng dụng

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        getComponent().injection(this)
        var context: Context = this
        progressDialog = progressLoadingDialog(context)

        orgPresenter.attachView(this)
        accountPresenter.attachView(this)
        // The token is set before getOrg runs, because getOrgs receives getToken().
        setToken("Bearer " + getTinyDB().getString("ACCESS_TOKEN"))
        orgId = getTinyDB().getLong("ORG", 0)
        // The base URL stays empty until orgClick writes it, just before the user lookup.
        getTinyDB().putString("BASE_URL_NET_WORK", "")

        getOrg()

        orgAdapter = OrgAdapter(context, orgs)
        rvOrg.layoutManager = LinearLayoutManager(context)
        rvOrg.adapter = orgAdapter
        setEventClick()
    }

    /**
     * Back exits only when pressed a second time within 2000 ms of the first press; after that
     * delay the flag resets and a new first press is needed.
     */
    override fun onBackPressed() {
        // Kiểm tra trạng thái của biến doubleBackToExitPressedOnce
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed()
            return
        }

        // Đánh dấu lần click nút back đầu tiên và hiển thị thông báo
        doubleBackToExitPressedOnce = true
        Toast.makeText(this, "Nhấp 2 lần để thoát ứng dụng", Toast.LENGTH_SHORT).show()

        // Đặt trạng thái của biến doubleBackToExitPressedOnce thành false sau 2 giây
        Handler().postDelayed({
            doubleBackToExitPressedOnce = false
        }, 2000)
    }

    override fun onDestroy() {
        accountPresenter.dispose()
        orgPresenter.dispose()
        super.onDestroy()
    }

    private fun setEventClick() {
        tvLogOut.setOnClickListener {
            logoutClick()
        }
        btnReload.setOnClickListener {
            btnReloadClick()
        }
    }

    private fun getOrg() {
        orgPresenter.getOrgs(getToken())
    }

    private fun getCurrentUser() {
        accountPresenter.getCurrentUser(getToken(), getTinyDB().getLong("ORG", 0))
    }

    /**
     * Works out which id goes into ORG by scanning orgsAll for children of the clicked
     * organization whose currentUserRole is not 0, and the last match wins. For example, clicking
     * org 5 with children 8 (role 0) and 9 (role 2) stores ORG=9. With no such child, ORG falls
     * back to 5, the parent id saved in ORGPARENT.
     */
    override fun orgClick(org: Org) {
        progressDialog?.show()
        getTinyDB().putLong("ORGPARENT", org.id())
        Log.d("RESPONSE", org.id().toString())
        var check = false
        for (item: Org in orgsAll) {
            if (item.parentId() == org.id()) {
                if (item.currentUserRole() != 0) {
                    getTinyDB().putLong("ORG", item.id())
                    check = true
                }
            }
        }
        if (!check) {
            getTinyDB().putLong("ORG", getTinyDB().getLong("ORGPARENT", 0))
        }
        getTinyDB().putString("BASE_URL_NET_WORK", backendUrl("http://203.0.113.10:12088/service/"))

        // getCurrentUser reads ORG from TinyDB, so it must run after ORG is written above.
        getCurrentUser()

    }

    /**
     * Saves the profile fields in TinyDB, then finishes this screen so Back does not return to the
     * organization list.
     */
    override fun showCurrentUser(user: CurrentUser) {
        progressDialog?.dismiss()
        getTinyDB().putLong("USER_ID", user.id())
        getTinyDB().putString("USER_NAME", user.name())
        getTinyDB().putString("USER_EMAIL", user.email())
        getTinyDB().putString("USER_AVARTAR", user.avartar())
        getTinyDB().putInt("USER_ROLE", user.role())
        getTinyDB().putInt("USER_TIME_ZONE", user.timeZone())
        startActivity(Intent(this@WelcomeActivity, MainActivity::class.java))
        finish()
    }

    /**
     * An empty list hides the list, shows the no-organization text with logout and reload buttons,
     * and stores CHECKORG as false. Otherwise CHECKORG becomes true and top-level organizations
     * are added to the shown list.
     */
    override fun showOrg(orgs: ArrayList<Org>) {
        progressDialog?.dismiss()
        if (orgs.size < 1) {
            rvOrg.visibility = View.GONE
            tvNoOrg.setText("Vui lòng sử dụng máy tính để truy cập vào ")
            tvNoOrg1.setText("'www.portal.example' để khởi tạo thông tin")
            tvNoOrg2.visibility = View.VISIBLE
            tvNoOrg3.visibility = View.VISIBLE
            tvLogOut.visibility = View.VISIBLE
            btnReload.visibility = View.VISIBLE
            tvNoOrg2.setText("và bắt đầu sử dụng hệ thống.")
            tvNoOrg3.setText("Xin cảm ơn!")
            getTinyDB().putBoolean("CHECKORG", false)

        } else {
            btnReload.visibility = View.GONE
            getTinyDB().putBoolean("CHECKORG", true)
            orgsAll.addAll(orgs)
            for (item: Org in orgs) {
                if (item.parentId() == 0L) {
                    this.orgs.add(item)
                }
            }
            orgAdapter.notifyDataSetChanged()
            // With exactly one top-level organization, it is chosen without a tap.
            if (this.orgs.size == 1) {
                orgClick(this.orgs[0])
            }
        }
    }

    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message, error)
    }

    override fun showSessionExpire() {
        progressDialog?.dismiss()

    }

    /**
     * Both view interfaces declare showError(ErrorInfoData), so it must be overridden here; this
     * call uses the OrgViewPresenter version.
     */
    override fun showError(data: ErrorInfoData) = super<OrgViewPresenter>.showError(data)

    /**
     * Shows the loading dialog, which showOrg or showError dismisses when the new request answers.
     */
    private fun btnReloadClick() {
        progressDialog?.show()
        getOrg()
    }

    /**
     * With a remembered password only the refresh token is cleared and other stored values stay;
     * otherwise all of TinyDB is cleared. In both cases LoginActivity opens and this screen
     * finishes.
     */
    private fun logoutClick() {
        if (getTinyDB().getBoolean("REMEMBER_PASSWORD")) {
            getTinyDB().putString("REFRESH_TOKEN", "")
            startActivity(Intent(this@WelcomeActivity, LoginActivity::class.java))
            finish()
        } else {
            getTinyDB().clear()
            startActivity(Intent(this@WelcomeActivity, LoginActivity::class.java))
            finish()
        }
    }


}
