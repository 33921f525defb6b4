/*
 * Shows a full-screen list of provinces fetched through the injected presenter and hands the
 * tapped one to a listener. onCreateView injects dependencies and attaches this dialog as the
 * presenter's view. onViewCreated wires the list to the shared provinces array and starts the
 * request. The presenter answers through getProvincesSuccess or showError, and both close the
 * loading dialog; the presenter is disposed when the view is destroyed.
 */
package com.ellalor.ecore.modules.lqdms.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.modules.lqdms.mvp.model.body.ProvinceSearchBody
import com.ellalor.ecore.modules.lqdms.mvp.model.response.Province
import com.ellalor.ecore.modules.lqdms.mvp.model.response.ProvinceData
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.lqdms.ui.adapter.ProvinceChosingAdapter

import javax.inject.Inject

class ProvinceChosingDialog : BaseDialog(), LQDmsViewPresenter, ProvinceChosingAdapter.ProvinceChosingListener {

    @Inject
    lateinit var presenter: LQDmsPresenter
    private lateinit var adapter : ProvinceChosingAdapter
    /**
     * The adapter is built over this same list, so results reach the screen by being added here
     * and then notifying the adapter.
     */
    private val provinces =  ArrayList<Province>()
    private lateinit var listener : ProvinceListener
    private var progressDialog : Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection has to run first, or the lateinit presenter on the next line is still unset.
        getComponent(context!!).injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog(context, "Loading")
        return inflater.inflate(R.layout.dialog_lqdms_province_chosing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ProvinceChosingAdapter(context!!, this, provinces)
        requireView().findViewById<RecyclerView>(R.id.rvProvince).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvProvince).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvProvince).addItemDecoration(VerticalSpaceItemDecoration(16f))
        // Called only after the adapter is assigned, because getProvincesSuccess uses it.
        getProvice()
    }

    override fun onDestroyView() {
        presenter.dispose()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Setting MATCH_PARENT on both sides makes the dialog window fill the screen each time it
        // resumes.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT)
    }

    private fun getProvice() {
        progressDialog?.show()
        // The body values are fixed, so every opening sends the same search.
        val body = ProvinceSearchBody(getUserCode(), 0, 100, "*")
        presenter.getProvinces(getToken(), getNetworkID(), getOrgID(), body)
    }

    override fun proviceItemClick(position: Int) {
        // Without setListener (as after the system rebuilds the dialog) a tap only dismisses. The
        // chosen province goes to the listener before the dialog is dismissed.
        if (::listener.isInitialized) listener.getProvince(provinces[position])
        dismiss()
    }

    override fun getProvincesSuccess(data: ProvinceData) {
        progressDialog?.dismiss()
        // Results are appended rather than replacing earlier items, and notifyDataSetChanged
        // redraws the whole list.
        provinces.addAll(data.provinces)
        adapter.notifyDataSetChanged()
    }

    fun setListener(listener: ProvinceListener){
        this.listener = listener
    }

    /**
     * The message is not shown; only the loading dialog closes, and the list stays as it was.
     */
    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
    }

    interface ProvinceListener {
        fun getProvince(province: Province)
    }
}
