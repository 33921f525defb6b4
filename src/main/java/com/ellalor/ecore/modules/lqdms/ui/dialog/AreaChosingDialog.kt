/*
 * Shows a full-screen list of areas fetched through the presenter and passes the tapped area back
 * to a listener set by the caller. Injection and presenter attachment happen in onCreateView, so
 * the view is already attached when onViewCreated fires the request. Results go into the areas
 * list, which the adapter also holds, so appending and notifying refreshes the rows. A failure
 * only hides the progress dialog and leaves the list as it was.
 */
package com.ellalor.ecore.modules.lqdms.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.modules.lqdms.mvp.model.body.AreaSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.Area
import com.ellalor.ecore.modules.lqdms.mvp.model.response.AreaData
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.AreaChosingAdapter

import kotlinx.android.synthetic.main.dialog_lqdms_area_chosing.*

import javax.inject.Inject

class AreaChosingDialog : BaseDialog(), LQDmsViewPresenter, AreaChosingAdapter.AreaChosingListener {

    private lateinit var adapter: AreaChosingAdapter
    private lateinit var listener: AreaListener
    @Inject
    lateinit var presenter: LQDmsPresenter
    private var progressDialog: Dialog? = null
    /**
     * The adapter is given this same instance, so its rows show whatever is appended here.
     */
    private val areas = arrayListOf<Area>()

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        getComponent(context!!).injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog(context, "Loading")
        return inflater.inflate(R.layout.dialog_lqdms_area_chosing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = AreaChosingAdapter(context!!, this, areas)
        rvArea.adapter = adapter
        rvArea.layoutManager = LinearLayoutManager(context)
        rvArea.addItemDecoration(VerticalSpaceItemDecoration(16f))
        getArea()
    }

    override fun onResume() {
        super.onResume()
        // Stretches the dialog window to fill the screen both across and down.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private fun getArea() {
        progressDialog?.show()
        // The search body carries only the user code; the token, network and organisation IDs go
        // as separate arguments.
        val body = AreaSearchBody(getUserCode())
        presenter.getAreas(getToken(), getNetworkID(), getOrgID(), body)
    }

    override fun areaItemClick(position: Int) {
        // The position indexes the shared list, so it matches the adapter's rows; with no listener
        // set, the tap only closes the dialog.
        if (::listener.isInitialized) listener.getArea(areas[position])
        dismiss()
    }

    override fun getAreasSuccess(data: AreaData) {
        progressDialog?.dismiss()
        // Appends rather than replaces, so each successful response adds its areas after any
        // already shown.
        areas.addAll(data.area)
        adapter.notifyDataSetChanged()
    }

    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
    }

    /**
     * Not kept when the system rebuilds the dialog; a row tap then only dismisses.
     */
    fun setListener(listener: AreaListener) {
        this.listener = listener
    }

    interface AreaListener {
        fun getArea(area: Area)
    }
}
