/*
 * Shows a full-screen dialog where the user builds a list of vouchers, seeded from the arguments
 * and extended by typing a code that the presenter looks up. Looked-up vouchers with a percentage
 * rate get their discount worked out against the passed total before joining the list. The dialog
 * and its adapter share one list, so each change is followed by a refresh. Cancel and OK pass
 * through to the listener when one has been set, otherwise they just dismiss.
 */
package com.ellalor.ecore.modules.lqdms.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.modules.lqdms.mvp.model.response.IssueVoucherDtlData
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSrVoucher
import com.ellalor.ecore.modules.lqdms.mvp.presenter.LQDmsPresenter
import com.ellalor.ecore.modules.lqdms.mvp.view.LQDmsViewPresenter
import com.ellalor.ecore.modules.dmsplus_payment.ui.adapter.AddVoucherDMSAdapter

import java.util.ArrayList

import javax.inject.Inject

class AddVoucherDialog : BaseDialog(), LQDmsViewPresenter, AddVoucherDMSAdapter.VoucherChosingListener {
    @Inject
    lateinit var presenter: LQDmsPresenter
    private var progressDialog: Dialog? = null
    /**
     * The adapter gets this same list instance, so it must not be reassigned after onViewCreated
     * or the adapter would keep showing the old list.
     */
    private var vouchers = arrayListOf<OrdOrderSrVoucher>()
    /**
     * Order total used only to turn a percentage voucher into an amount.
     */
    private var totalPrice:Double = 0.0
    /**
     * Set through setListener; it is not kept when the system rebuilds the dialog, so the buttons
     * then only dismiss.
     */
    private lateinit var listener: VoucherListener
    private lateinit var adapter: AddVoucherDMSAdapter

    interface VoucherListener {
        fun cancelClick()
        fun okClick(vouchers: ArrayList<OrdOrderSrVoucher>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection runs before attachView because presenter is lateinit and would throw if used
        // first.
        this.context!!.getComponent().injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog(this.context,"Loading")
        return inflater.inflate(R.layout.dialog_lqdms_add_vouche,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments leave an empty list and a zero total; with a zero total every
        // percentage discount comes out as zero.
        vouchers = arguments?.getParcelableArrayList<OrdOrderSrVoucher>("VOUCHER") ?: arrayListOf()
        totalPrice = arguments?.getDouble("TOTALPRICE") ?: 0.0
        adapter = AddVoucherDMSAdapter(this.context!!,this,vouchers)
        requireView().findViewById<RecyclerView>(R.id.rvVoucher).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvVoucher).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvVoucher).addItemDecoration(VerticalSpaceItemDecoration(16f))
        setEvent()
    }

    override fun onResume() {
        super.onResume()
        // Set the dialog to full-screen
        val window = dialog?.window
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    private fun setEvent() {
        requireView().findViewById<TextView>(R.id.tvAddVoucher).setOnClickListener {
            addClick()
        }
        requireView().findViewById<Button>(R.id.btnCancel).setOnClickListener {
            if (::listener.isInitialized) listener.cancelClick() else dismiss()
        }
        requireView().findViewById<Button>(R.id.btnOK).setOnClickListener {
            okClick()
        }

    }

    private fun loadVoucher() {
        val voucherCode = requireView().findViewById<EditText>(R.id.edVoucher).getText().toString().trim()
        // A blank or whitespace-only code sends no request and shows nothing.
        if (voucherCode != "") {
            progressDialog?.show()
            // The result comes back through getIssueVoucherDtlSuccess or showError, and both close
            // the progress dialog.
            presenter.getIssueVoucherDtl(getToken(),getNetworkID(),getOrgID(),getUserCode(),"",voucherCode,0,100)
        }
    }

    /**
     * The position comes from the adapter and indexes the shared list directly.
     */
    override fun voucherDeleteClick(position: Int) {
        vouchers.removeAt(position)
        adapter.notifyDataSetChanged()
    }

    override fun getIssueVoucherDtlSuccess(data: IssueVoucherDtlData) {
        progressDialog?.dismiss()
        // Only the first returned voucher is used; an empty result shows a toast instead.
        if(data.issueVoucher.size>0){
            val voucher = data.issueVoucher[0]
            // Percentage voucher: discount is a share of the total, capped at the voucher maximum
            if(voucher.UPRateDcFavorType != 0f) {
                // For example, a total of 200000 at rate 10 gives 20000; with a maximum of 15000
                // the stored value becomes 15000. At rate 0 the server's UPDc_FavorType is kept as
                // it is.
                val valueDisCount = totalPrice * voucher.UPRateDcFavorType.toDouble() / 100
                if(valueDisCount > voucher.UPDcMaxFavorType){
                    voucher.UPDc_FavorType = voucher.UPDcMaxFavorType
                }else {
                    voucher.UPDc_FavorType = valueDisCount
                }
            }
            // Only the ID, value, issue code and network are carried into the list entry.
            val mVouhcer = OrdOrderSrVoucher(
                voucherID = voucher.voucherID,
                valueVoucher = voucher.UPDc_FavorType,
                IssueCodeSys = voucher.IssueCodeSys,
                NetworkID = voucher.NetworkID
            )
            vouchers.add(mVouhcer)
            adapter.notifyDataSetChanged()
        }else{
            Toast.makeText(this.context,"M\u00e3 voucher kh\u00f4ng c\u00f3 tr\u00ean h\u1ec7 th\u1ed1ng", Toast.LENGTH_SHORT).show()
        }
    }

    override fun showError(message: String, error: ErrorData?) {
        progressDialog?.dismiss()
        showErrorDialog(message, error)
    }

    /**
     * Call this before the user can press Cancel or OK, or those buttons will only dismiss.
     */
    fun setListener(listener: VoucherListener) {
        this.listener = listener
    }

    private fun addClick() {
        loadVoucher()
    }

    private fun okClick() {
        // The listener receives the live list that the dialog keeps editing, not a copy.
        if (::listener.isInitialized) listener.okClick(vouchers) else dismiss()
    }

}
