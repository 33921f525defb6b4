/*
 * Shows the signed-in user's solutions as a three-column grid and opens the chosen one inside the
 * hosting MainActivity. The presenter is injected and attached when the view is created. It
 * fetches the list using the token and organisation ID, then calls back showUserSolutions or
 * showError. showUserSolutions filters the response into the solutions list, which the adapter
 * holds by reference, so a refresh only needs notifyDataSetChanged. A tap reaches solutionClick
 * through the adapter listener, which sets the static MainActivity.solutionKey and the logo, and
 * usually loads a fragment.
 */
package com.ellalor.ecore.main.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.custom.GridSpacingItemDecoration
import com.ellalor.ecore.main.mvp.model.UserSolution
import com.ellalor.ecore.main.mvp.model.UserSolutionData
import com.ellalor.ecore.main.mvp.presenter.SolutionPresenter
import com.ellalor.ecore.main.mvp.view.SolutionViewPresenter
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.main.ui.adapter.MySolutionAdapter
import com.ellalor.ecore.modules.dmsplus.ui.fragment.DmsPlusFragment
import com.ellalor.ecore.modules.etem.ui.fragment.InbrandFragment
import com.ellalor.ecore.modules.etemnn.ui.fragment.EtemFramingFragment
import com.ellalor.ecore.modules.inventory.ui.fragment.InventoryFragment
import com.ellalor.ecore.modules.lqdms.ui.fragment.LQDmsFragment
import com.ellalor.ecore.modules.qcontract.ui.fragment.ContactFragment
import com.ellalor.ecore.modules.qinvoice.ui.fragment.QInvoiceFragment
import com.ellalor.ecore.modules.skycic.ui.fragment.SkycicFragment
import com.ellalor.ecore.modules.traceinfo.ui.activity.ScanInforActivity
import kotlinx.android.synthetic.main.fragment_my_solution.*

import java.util.Locale
import javax.inject.Inject

class MySolutionFragment : BaseFragment(), SolutionViewPresenter,
    MySolutionAdapter.MySolutionListener {

    /**
     * The filter tests this string with String.contains, a case-sensitive substring check. So
     * "INBRAND" matches, and so does any code that is part of a listed one, such as "DMS" inside
     * "DMSPLUS".
     */
    private val solutionCodes =
        "INVENTORY, INBRAND, DMSPLUS, QINVOICE, TRACEINFO, SKYCIC, iCIC, QCONTRACT, VELOCA, DASHBOARD, LQDMS, HDDT, ETEMNN"

    @Inject
    lateinit var presenter: SolutionPresenter
    /**
     * This list belongs to the fragment rather than the view, so it outlives view recreation; the
     * adapter reads this same list.
     */
    private val solutions: ArrayList<UserSolution> = ArrayList()
    private lateinit var adapter: MySolutionAdapter
    private var progressDialog: Dialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection must run before attachView, because presenter is lateinit and is only set
        // here.
        getComponent(requireContext()).injection(this)
        presenter.attachView(this)
        progressDialog = progressLoadingDialog(requireContext())
        // The dialog is built and hidden at once; nothing in this class shows it again, and the
        // callbacks below only dismiss it.
        progressDialog?.dismiss()
        return inflater.inflate(R.layout.fragment_my_solution, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = MySolutionAdapter(requireContext(), (this), solutions)
        // Three columns, matching the span count given to the spacing decoration below.
        rvMySolution.layoutManager = GridLayoutManager(this.activity, 3)
        rvMySolution.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                resources.getDimensionPixelSize(R.dimen.size_pading), true
            )
        )
        rvMySolution.adapter = adapter
        // The list is fetched only when empty, so returning to this view after the first load
        // reuses the kept solutions instead of calling the presenter again.
        if (solutions.size == 0) getUserSolutions()
        setEventView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The dialog is dismissed only when the page becomes visible while resumed; a hint that
        // arrives before resume leaves it as it is.
        if (isVisibleToUser && isResumed) {
            progressDialog?.dismiss()
        }
    }

    private fun setEventView() {

    }

    override fun showUserSolutions(data: UserSolutionData) {
        progressDialog?.dismiss()
        // Clearing first makes each response replace the list rather than add to it.
        solutions.clear()
        // Keep supported solutions without duplicates; once PRODUCTCENTER or CUSTOMERCENTER is listed, nothing more is added
        for (solution in data.solutions) {
            if (solutionCodes.contains(solution.solutionCode)) {
                // skip becomes true when an earlier kept entry has the same code, so a second
                // INBRAND in the response is dropped and only the first is kept.
                var skip = false
                for (s in solutions) {
                    if (s.solutionCode == solution.solutionCode) {
                        skip = true
                    }
                    if (s.solutionCode == "PRODUCTCENTER" || s.solutionCode == "CUSTOMERCENTER") {
                        skip = true
                    }
                }
                if (!skip) solutions.add(solution)
            }
        }

        // A user whose filtered list is exactly one LQDMS entry goes straight into LQDMS; the grid
        // is still refreshed afterwards.
        if (solutions.size == 1 && solutions[0].solutionCode == "LQDMS") {
            (activity as MainActivity).loadFragment(LQDmsFragment())
            MainActivity.solutionKey = "LQDMS"
            (activity as MainActivity).loadLogo("LQDMS")
        }

        adapter.notifyDataSetChanged()
    }

    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message)
    }

    /**
     * position indexes the same list the adapter draws. Each branch casts activity to
     * MainActivity, which throws ClassCastException under any other host.
     */
    override fun solutionClick(position: Int) {
        val solution = solutions[position]
        Log.d("SOLUTIONLOG", solution.solutionCode)
        // Upper-casing lets the listed "iCIC" reach the "ICIC" branch and open SkycicFragment.
        when (solution.solutionCode.uppercase(Locale.getDefault())) {

            "DMSPLUS" -> {
                (activity as MainActivity).loadFragment(DmsPlusFragment())
                MainActivity.solutionKey = "DMSPLUS"
                (activity as MainActivity).loadLogo("DMSPLUS")
            }
            "INBRAND" -> {
                (activity as MainActivity).loadFragment(InbrandFragment())
                MainActivity.solutionKey = "INBRAND"
                (activity as MainActivity).loadLogo("INBRAND")
            }
            "TRACEINFO" -> {
                // TRACEINFO starts a separate activity instead of loading a fragment; activity!!
                // throws if the fragment is detached.
                startActivity(Intent(activity!!, ScanInforActivity::class.java))
                MainActivity.solutionKey = "TRACEINFO"
                (activity as MainActivity).loadLogo("TRACEINFO")
            }
            "HDDT", "QINVOICE" -> {
                (activity as MainActivity).loadFragment(QInvoiceFragment())
                // HDDT and QINVOICE both store the key "HDDT", so code reading solutionKey sees
                // them as one.
                MainActivity.solutionKey = "HDDT"
                (activity as MainActivity).loadLogo("HDDT")
            }
            "QCONTRACT" -> {
                (activity as MainActivity).loadFragment(ContactFragment())
                MainActivity.solutionKey = "QCONTRACT"
                (activity as MainActivity).loadLogo("QCONTRACT")
            }

            "LQDMS" -> {
                (activity as MainActivity).loadFragment(LQDmsFragment())
                MainActivity.solutionKey = "LQDMS"
                (activity as MainActivity).loadLogo("LQDMS")
            }
            "INVENTORY" -> {
                (activity as MainActivity).loadFragment(InventoryFragment())
                MainActivity.solutionKey = "INVENTORY"
                (activity as MainActivity).loadLogo("INVENTORY")
            }
            "SKYCIC", "ICIC" -> {
                (activity as MainActivity).loadFragment(SkycicFragment())
                MainActivity.solutionKey = "SKYCIC"
                (activity as MainActivity).loadLogo("SKYCIC")
            }
            "XNK" -> {
                // XNK, LOGISTIC and VELOCA only set the key and logo; no fragment is loaded for
                // them here.
                MainActivity.solutionKey = "XNK"
                (activity as MainActivity).loadLogo("XNK")
            }
            "LOGISTIC" -> {
                MainActivity.solutionKey = "LOGISTIC"
                (activity as MainActivity).loadLogo("LOGISTIC")
            }
            "VELOCA" -> {
                MainActivity.solutionKey = "VELOCA"
                (activity as MainActivity).loadLogo("VELOCA")
            }

            "ETEMNN" -> {
                (activity as MainActivity).loadFragment(EtemFramingFragment())
                MainActivity.solutionKey = ""
                (activity as MainActivity).loadLogo("INBRAND")
            }
            else -> {
                (activity as MainActivity).loadFragment(InventoryFragment())
            }
        }
    }

    private fun getUserSolutions() {
        // The result arrives later through showUserSolutions or showError.
        presenter.getUserSolution(getToken(), getOrgID())
    }

    override fun onDestroyView() {
        // This pairs with attachView in onCreateView, which attaches again for each new view.
        presenter.dispose()
        super.onDestroyView()
    }

}
