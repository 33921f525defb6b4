/*
 * Shows the organization's solutions in a list, keeping only those whose codes appear in a fixed
 * code string and flagging the ones the user already has. Loading is a two-step chain:
 * getAllSolutions shows the progress dialog and asks the presenter for the user's solutions, then
 * showUserSolutions stores them and requests all solutions. Finally showAllSolutions fills the
 * adapter's list, marks matches and dismisses the dialog. The user list must be filled before the
 * full list arrives, because marking reads it. The dialog is created in onCreateView and dismissed
 * by either the success callback or showError.
 */
package com.ellalor.ecore.main.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.mvp.model.AllSolution
import com.ellalor.ecore.main.mvp.model.AllSolutionsData
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.mvp.model.UserSolution
import com.ellalor.ecore.main.mvp.model.UserSolutionData
import com.ellalor.ecore.main.mvp.presenter.SolutionPresenter
import com.ellalor.ecore.main.mvp.view.SolutionViewPresenter
import com.ellalor.ecore.main.ui.adapter.SolutionAdapter

import java.util.Locale

import javax.inject.Inject

class SolutionFragment : BaseFragment(), SolutionViewPresenter {

    @Inject
    lateinit var presenter: SolutionPresenter


    override fun showError(data: ErrorInfoData) {
        super.showError(data)
    }

    override fun showSessionExpire() {
        super.showSessionExpire()
    }

    private var progressDialog: Dialog?= null

    private lateinit var adapter: SolutionAdapter
    private val solutionsAll = ArrayList<AllSolution>()
    private val solutions = ArrayList<UserSolution>()

    // Solution codes shown in this screen; matched by substring
    private val solutionCodes: String = "INVENTORY, INBRAND, DMSPLUS, QINVOICE, SKYCIC, QCONTRACT, VELOCA, DASHBOARD, LOGISTIC, XNK"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Injection has to run before attachView, because presenter is lateinit and reading it
        // earlier throws UninitializedPropertyAccessException.
        this.getComponent(context!!).injection(this)
        presenter.attachView(this)
        progressDialog = this.progressLoadingDialog(context!!)

        return inflater.inflate(R.layout.fragment_solution, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is given this same solutionsAll instance, so the callbacks below refill that
        // list in place instead of replacing it.
        adapter = SolutionAdapter(activity!!, solutionsAll)

        requireView().findViewById<RecyclerView>(R.id.rvSolution).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rvSolution).addItemDecoration(VerticalSpaceItemDecoration(16f))
        requireView().findViewById<RecyclerView>(R.id.rvSolution).adapter = adapter

        // Fragment fields outlive its view, so when the view is rebuilt while the list is already
        // filled, no new request is made.
        if(solutionsAll.size == 0)
            getAllSolutions()
    }

    override fun showAllSolutions(data: AllSolutionsData) {
        if (progressDialog != null)
            progressDialog!!.dismiss()

        solutionsAll.clear()
        data.allSolutions.forEach {
            // Matching is a substring test on the upper-cased code, so INVENTORY passes, and so
            // would a code such as BRAND, which is found inside INBRAND.
            if(solutionCodes.contains(it.solutionCode.toUpperCase())) {
                var skip = false
                // Drops a code already added earlier in this pass; the comparison is exact, so
                // codes differing only in case are both kept.
                solutionsAll.forEach {item ->
                    if(item.solutionCode == it.solutionCode) {
                        skip = true
                    }

                    if(item.solutionCode == "PRODUCTCENTER" || item.solutionCode == "CUSTOMERCENTER")
                        skip = true
                }

                if(!skip) {
                    solutionsAll.add(it)
                }
            }
            adapter.notifyDataSetChanged()
        }

        // Case-insensitive match against the user's solutions: a user code VELOCA flags an entry
        // with code veloca by setting statustActive to "1".
        solutionsAll.forEach { item ->
            solutions.forEach {
                if(item.solutionCode.toLowerCase(Locale.ROOT) == it.solutionCode.toLowerCase(Locale.ROOT))
                    item.statustActive = "1"
            }
        }

        adapter.notifyDataSetChanged()
    }

    override fun showUserSolutions(data: UserSolutionData) {
        solutions.clear()
        data.solutions.forEach {
            // Unlike the full list, the code is not upper-cased before the substring test here, so
            // only codes written as in solutionCodes pass.
            if(solutionCodes.contains(it.solutionCode)) {
                var skip = false
                solutions.forEach {item ->
                    if(item.solutionCode == it.solutionCode) {
                        skip = true
                    }
                    if(item.solutionCode == "PRODUCTCENTER" || item.solutionCode == "CUSTOMERCENTER")
                        skip = true
                }

                if(!skip) {
                    solutions.add(it)
                }
            }

        }

        // The second request is made only after the user list is stored, which is what lets
        // showAllSolutions mark active entries.
        presenter.getAllSolutions(token, orgID)
    }

    override fun showError(message: String, error: ErrorData?) {
        if (progressDialog != null)
            progressDialog!!.dismiss()

        this.showErrorDialog(message)
    }

    private fun getAllSolutions() {
        if (progressDialog != null)
            progressDialog!!.show()

        presenter.getUserSolution(token, orgID)

    }
}
