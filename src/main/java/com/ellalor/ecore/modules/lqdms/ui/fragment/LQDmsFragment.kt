/*
 * Shows a grid of module buttons that depends on what the current user may access, and opens the
 * matching screen when a button is tapped. Once the view exists, loadUser shows a progress dialog
 * and asks the presenter for the current user's info. showCurrentInfo then stores the access list,
 * writes the user's customer details to TinyDB, rebuilds and sorts the buttons, and requests the
 * image base URL. That URL callback, or any error, closes the dialog. Tapped buttons create their
 * child fragment once, keep it in a field, and hand it to MainActivity.
 */
package com.ellalor.ecore.modules.lqdms.ui.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.custom.GridSpacingItemDecoration
import com.ellalor.ecore.main.mvp.presenter.UrlPresenrter
import com.ellalor.ecore.main.mvp.view.UrlViewPresenrter
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.modules.etem.mvp.model.response.CurrentUserInfoResponse
import com.ellalor.ecore.modules.etem.mvp.model.response.SysAcces
import com.ellalor.ecore.modules.lqdms.enums.CustomerType
import com.ellalor.ecore.modules.lqdms.enums.LQDmsSysAccess
import com.ellalor.ecore.modules.lqdms.mvp.model.body.ButtonLQDms
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.LQDmsAdapter
import com.ellalor.ecore.modules.traceinfo.mvp.model.UrlResponse

import javax.inject.Inject

class LQDmsFragment : BaseFragment(), LQDmsAdapter.LQDmsListener, LQDmsViewPresenter, UrlViewPresenrter {

    companion object {
        /**
         * Held in the companion, so it outlives any single fragment instance and is shared by all
         * of them; each showCurrentInfo call clears it and refills it.
         */
        var accessUsers = ArrayList<SysAcces>()
    }

    @Inject
    lateinit var presenter: LQDmsPresenter
    @Inject
    lateinit var urlPresenter: UrlPresenrter
    private var progressDialog: AlertDialog? = null
    private lateinit var adapter: LQDmsAdapter
    /**
     * Passed to the adapter in onViewCreated, and afterwards only cleared and refilled in place,
     * never reassigned, with notifyDataSetChanged called after each rebuild.
     */
    private val modules = ArrayList<ButtonLQDms>()

    /**
     * Each child screen is created on its first tap and reused on later taps, so it keeps its own
     * state while this fragment lives.
     */
    private var reportFragment: LQDmsReportFragment? = null
    private var customerFragment: LQDmsCustomerFragment? = null
    private var customerPotentialFragment: LQDmsCustomerPotentialFragment? = null
    private var debtFragment: LQDmsDebtFragment? = null
    private var productFragment: LQDmsProductFragment? = null
    private var orderFragment: LQDmsOrderFragment? = null
    private var paymentFragment: LQDmsPaymentFragment? = null
    private var commissionFragment: LQDmsCommissionFragment? = null
    private var promotionFragment: LQDmsPromotionFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run before attachView, because both presenters are lateinit and reading them before
        // injection throws.
        getComponent(context).injection(this)
        presenter.attachView(this)
        urlPresenter.attachView(this)
        // Created here, shown in loadUser, and dismissed in getUrlProduct or showError.
        progressDialog = progressDialog(context, "Loading....")
        return inflater.inflate(R.layout.fragment_lqdms, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity!! call requires the fragment to be attached at this point.
        adapter = LQDmsAdapter(this.activity!!, this, modules)
        view.findViewById<RecyclerView>(R.id.rvModule).adapter = adapter
        view.findViewById<RecyclerView>(R.id.rvModule).layoutManager = GridLayoutManager(this.activity, 3)
        val spacingInPixels = resources.getDimensionPixelSize(R.dimen.size_pading)
        // The decoration's column count of 3 matches the span count of the GridLayoutManager
        // above.
        view.findViewById<RecyclerView>(R.id.rvModule).addItemDecoration(GridSpacingItemDecoration(3, spacingInPixels, true))
        // Called last because showCurrentInfo calls adapter.notifyDataSetChanged, and the lateinit
        // adapter must be assigned first.
        loadUser()
    }

    private fun loadUser() {
        progressDialog?.show()
        // The reply arrives in showCurrentInfo on success or in showError on failure.
        presenter.getForCurrentUserLQDMS(getToken(),getNetworkID(),getOrgID(),getUserCode())
    }

    override fun showCurrentInfo(response: CurrentUserInfoResponse) {
        accessUsers.clear()
        accessUsers.addAll(response.data.access)
        if (response.data.user.size > 0) {
            // Only entries whose userCode matches the logged-in code, ignoring case, write to
            // TinyDB; if several match, the last one's values remain.
            for (it in response.data.user) {
                if (it.userCode.equals(getUserCode(), true)) {
                    getTinyDB().putString(
                        "CUSTOMER_CODE_SYS",
                        if (it.customerCodeSys == null) "" else it.customerCodeSys as String
                    )
                    getTinyDB().putString("CUSTOMER_NAME", it.userName)

                    // A missing id becomes 0, so if both ids are null they compare as equal.
                    val networkID = if (it.NetworkID == null) 0L else it.NetworkID as Long
                    val orgID = if (it.OrgID == null) 0L else it.OrgID as Long
                    val customerCodeSys = it.customerCodeSys
                    // "ALL" on the network's own org is a distributor, on another org a branch; anything else is a partner
                    if(networkID == orgID && customerCodeSys =="ALL"){
                        getTinyDB().putString("CUSTOMER_TYPE",CustomerType.NPP.value)
                    }

                    // Exactly one of the three branches fires: network 5 with org 5 and "ALL"
                    // gives NPP, network 5 with org 7 and "ALL" gives CHINHANH, and a null code
                    // counts as not "ALL".
                    if(networkID != orgID && customerCodeSys =="ALL"){
                        getTinyDB().putString("CUSTOMER_TYPE",CustomerType.CHINHANH.value)
                    }

                    if(customerCodeSys !="ALL"){
                        getTinyDB().putString("CUSTOMER_TYPE",CustomerType.PARTNER.value)
                    }
                }
            }
        }

        modules.clear()
        // Object codes that match none of the branches add no button, and a code that appears
        // twice in the access list adds two buttons.
        for (item in response.data.access) {
            when (item.objectCode) {
                LQDmsSysAccess.PRODUCT.value -> modules.add(ButtonLQDms("Sản phẩm", "PRODUCT", 0))
                LQDmsSysAccess.ORDERSR.value -> modules.add(ButtonLQDms("Đơn hàng", "ORDER", 1))
                LQDmsSysAccess.PAYMENT.value -> modules.add(ButtonLQDms("Thanh toán", "PAYMENT", 2))
                LQDmsSysAccess.PROMOTION.value -> modules.add(ButtonLQDms("Chương trình khuyến mại", "PROMOTION", 3))
                LQDmsSysAccess.MENU_LQDMS_CUSTOMER_POTENTIAL.value -> modules.add(ButtonLQDms("Khách hàng tiềm năng", "CUSTOMERPOTENTIAL", 4))
                LQDmsSysAccess.CUSTOMER.value -> modules.add(ButtonLQDms("Khách hàng", "CUSTOMER", 5))
                LQDmsSysAccess.REPORT.value -> modules.add(ButtonLQDms("Báo cáo", "REPORT", 6))
                LQDmsSysAccess.COMMISION.value -> modules.add(ButtonLQDms("Tri ân", "COMMISSION", 7))
                LQDmsSysAccess.DEBT.value -> modules.add(ButtonLQDms("Công nợ", "DEBT", 8))
            }
        }

        // Sorting on indext fixes the order no matter how the access list is ordered: access
        // [DEBT, PRODUCT] gives the product button (0) before the debt button (8). The sorted copy
        // is written back into the same list instance that the adapter holds.
        val newList = modules.sortedWith(compareBy { it.indext })
        modules.clear()
        modules.addAll(newList)

        adapter.notifyDataSetChanged()
        // Requested only after the user info succeeds, so the dialog stays open across both
        // requests.
        urlPresenter.getUrlProduct(getNetworkID())
    }

    override fun getUrlProduct(response: UrlResponse) {
        progressDialog?.dismiss()
        // Takes the remark of the first url entry and stores it for the image screens to build
        // their URLs from.
        getTinyDB().putString("BASE_URL_IMAGE", response.data.c_K_DT_Sys.url[0].remark)
    }

    /**
     * Any failed request closes the dialog before the error is shown.
     */
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message, error)
    }

    override fun moduleItemClick(position: Int) {
        // The position indexes the sorted list, which is the same order the adapter displays.
        val item = modules[position]
        // These ids match the second argument given to each ButtonLQDms in showCurrentInfo; any
        // other id does nothing.
        when (item.id) {
            "REPORT" -> {
                if (reportFragment == null) {
                    reportFragment = LQDmsReportFragment()
                }
                loadFragment(reportFragment!!)
            }
            "CUSTOMERPOTENTIAL" -> {
                if (customerPotentialFragment == null) {
                    customerPotentialFragment = LQDmsCustomerPotentialFragment()
                }
                loadFragment(customerPotentialFragment!!)
            }
            "PAYMENT" -> {
                if (paymentFragment == null) {
                    paymentFragment = LQDmsPaymentFragment()
                }
                loadFragment(paymentFragment!!)
            }
            "DEBT" -> {
                if (debtFragment == null) {
                    debtFragment = LQDmsDebtFragment()
                }
                loadFragment(debtFragment!!)
            }
            "ORDER" -> {
                if (orderFragment == null) {
                    orderFragment = LQDmsOrderFragment()
                }
                loadFragment(orderFragment!!)
            }
            "PRODUCT" -> {
                if (productFragment == null) {
                    productFragment = LQDmsProductFragment()
                }
                loadFragment(productFragment!!)
            }
            "CUSTOMER" -> {
                if (customerFragment == null) {
                    customerFragment = LQDmsCustomerFragment()
                }
                loadFragment(customerFragment!!)
            }
            "COMMISSION" -> {
                if (commissionFragment == null) {
                    commissionFragment = LQDmsCommissionFragment()
                }
                loadFragment(commissionFragment!!)
            }
            "PROMOTION" -> {
                if (promotionFragment == null) {
                    promotionFragment = LQDmsPromotionFragment()
                }
                loadFragment(promotionFragment!!)
            }
        }
    }

    /**
     * The cast requires the host activity to be a MainActivity; under any other host it throws a
     * ClassCastException.
     */
    private fun loadFragment(fragment: Fragment) {
        (this.activity as MainActivity).loadFragment(fragment)
    }
}
