/*
 * Lets the user pick salespeople from a list fetched through the presenter and hands the picks
 * back to the calling screen. On create it reads earlier picks from the "SALEMAS" extra, binds the
 * adapter to the salesmans list and requests users. getSysUserSuccess appends the results and
 * flags those whose user code is already picked. Item clicks flip a user's flag and keep
 * salesManChose in step, search refetches with the typed keyword, and Done returns salesManChose
 * as the result.
 */
package com.ellalor.ecore.modules.lqdms.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.modules.lqdms.mvp.model.body.LQDmsSysUserGetBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsMstCustomerInSaleman
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SysUser
import com.ellalor.ecore.modules.lqdms.mvp.model.response.SysUserData
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.SalesManChoseMutilAdapter
import javax.inject.Inject

class SaleManChoseActivity : BaseActivity(), LQDmsViewPresenter,
    SalesManChoseMutilAdapter.SalesmanChosingListener {
    @Inject
    lateinit var presenter: LQDmsPresenter
    private var progressDialog: Dialog? = null
    private lateinit var adapter: SalesManChoseMutilAdapter
    /**
     * The adapter holds this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged rather than being reassigned.
     */
    private val salesmans: ArrayList<SysUser> = ArrayList()
    private var keyword = ""
    /**
     * The picks live apart from the displayed list, so a new search, which only clears salesmans,
     * keeps users picked under an earlier keyword.
     */
    private var salesManChose: ArrayList<LQDmsMstCustomerInSaleman> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lqdms_sale_man_chose)
        // Injection has to run before attachView because presenter is lateinit and is unset until
        // then.
        getComponent().injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog("Loading ......")
        // A missing extra falls back to an empty list, so the screen opens with nothing
        // preselected.
        salesManChose = intent.getParcelableArrayListExtra<LQDmsMstCustomerInSaleman>("SALEMAS")
            ?: ArrayList()
        adapter = SalesManChoseMutilAdapter(this, this, salesmans)
        findViewById<RecyclerView>(R.id.rvSalesman).adapter = adapter
        findViewById<RecyclerView>(R.id.rvSalesman).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvSalesman).addItemDecoration(
            VerticalSpaceItemDecoration(
                16F
            )
        )
        getSysUser()
        setEvent()
    }

    override fun onDestroy() {
        presenter.dispose()
        super.onDestroy()
    }

    private fun setEvent() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tvDone).setOnClickListener {
            doneClick()
        }
        findViewById<ImageView>(R.id.ivSearch).setOnClickListener {
            searchClick()
        }
    }

    private fun getSysUser() {
        progressDialog?.show()
        val body =
            LQDmsSysUserGetBody(
                getUserCode(),
                "0",
                "",
                "",
                getOrgID().toString(),
                keyword,
                0,
                100
            )
        // The reply arrives in getSysUserSuccess or showError, and both of them dismiss the
        // progress dialog.
        presenter.getSysCustomer(getToken(), getNetworkID(), getOrgID(), body)
    }

    override fun getSysUserSuccess(data: SysUserData) {
        progressDialog?.dismiss()
        // An empty reply adds nothing, but the adapter is still refreshed, which shows an empty
        // list after a search has cleared it.
        if (data.sysUsers.size > 0) {
            salesmans.addAll(data.sysUsers)
            // Mark the users that were already chosen before opening this screen
            salesmans.forEach { saleman ->
                salesManChose.forEach { item ->
                    if (item.userCode.equals(saleman.userCode, true)) {
                        saleman.isChose = true
                    }
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
    }

    override fun salesmanItemClick(position: Int) {
        // The flag is flipped first, and the branches below then read the new value: true adds an
        // entry, false removes one.
        salesmans[position].isChose = !salesmans[position].isChose
        adapter.notifyDataSetChanged()
        if (salesmans[position].isChose) {
            val item = LQDmsMstCustomerInSaleman(
                null,
                salesmans[position].userName,
                salesmans[position].userName,
                salesmans[position].orgID,
                salesmans[position].userCode
            )
            salesManChose.add(item)
        }
        if (!salesmans[position].isChose) {
            var removeItem = LQDmsMstCustomerInSaleman()
            var isRemove = false
            // The loop scans every entry and keeps the last one whose user code matches exactly,
            // so at most one entry is removed per click.
            salesManChose.forEach { item ->
                if (salesmans[position].userCode == item.userCode) {
                    isRemove = true
                    removeItem = item
                }
            }
            if (isRemove) {
                salesManChose.remove(removeItem)
            }
        }
    }

    private fun searchClick() {
        keyword = findViewById<EditText>(R.id.edSearch).text.toString().trim()
        // The list is cleared here because getSysUserSuccess appends instead of replacing.
        salesmans.clear()
        adapter.notifyDataSetChanged()
        getSysUser()
    }

    private fun doneClick() {
        val intent = Intent()
        // The result goes under a different key from the one read in onCreate.
        intent.putParcelableArrayListExtra("SALE_CHOSE", salesManChose)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
