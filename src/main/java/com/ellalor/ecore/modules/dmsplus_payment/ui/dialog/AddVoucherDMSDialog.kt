/*
 * A full-screen dialog where the user types a voucher code, looks it up through PaymentPresenter
 * and builds a list of vouchers with discount amounts. One ArrayList is shared between this dialog
 * and its adapter: lookups append to it, deletions remove from it, and OK hands that same list to
 * the VoucherListener. onCreateView injects and attaches the presenter before onViewCreated reads
 * the "VOUCHER" and "TOTALPRICE" arguments. The presenter answers through getVoucherDtls or
 * showError, and each of them closes the progress dialog.
 */
package com.ellalor.ecore.modules.dmsplus_payment.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.IssueVoucherDtlDMS
import com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response.VoucherDtlData
import com.ellalor.ecore.modules.dmsplus_payment.mvp.presenter.PaymentPresenter
import com.ellalor.ecore.modules.dmsplus_payment.mvp.view.PaymentViewPresenter
import com.ellalor.ecore.modules.dmsplus_payment.ui.adapter.AddVoucherDMSAdapter
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSrVoucher
import javax.inject.Inject

class AddVoucherDMSDialog : BaseDialog(), AddVoucherDMSAdapter.VoucherChosingListener, PaymentViewPresenter {

    /**
     * okClick receives the live list the dialog edits, not a copy.
     */
    interface VoucherListener {
        fun cancelClick()
        fun okClick(listVoucher: ArrayList<OrdOrderSrVoucher>)
    }

    @Inject
    lateinit var presenter: PaymentPresenter

    /**
     * Replaced in onViewCreated by the argument list. The adapter gets that same instance, so
     * changes here appear after notifyDataSetChanged.
     */
    private var vouchers = ArrayList<OrdOrderSrVoucher>()
    private lateinit var adapter: AddVoucherDMSAdapter
    private lateinit var listener: VoucherListener
    private var progressDialog: Dialog? = null
    /**
     * The base for percentage discounts. Bundle.getDouble gives 0.0 when the key is missing, which
     * makes every percentage discount zero.
     */
    private var totalPrice: Double = 0.0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection must come before attachView, which uses the injected presenter. context!!
        // throws if the fragment is not attached.
        getComponent(context!!).injection(this)
        progressDialog = progressDialog(context!!, "Loading")
        presenter.attachView(this)

        return inflater.inflate(R.layout.dialog_lqdms_add_vouche, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vouchers = arguments?.getParcelableArrayList("VOUCHER") ?: ArrayList()
        totalPrice = arguments?.getDouble("TOTALPRICE") ?: 0.0
        // Passing this as the listener routes row deletions to voucherDeleteClick.
        adapter = AddVoucherDMSAdapter(context!!, this, vouchers)
        requireView().findViewById<RecyclerView>(
            R.id.rvVoucher
        ).adapter = adapter
        requireView().findViewById<RecyclerView>(
            R.id.rvVoucher
        ).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(
            R.id.rvVoucher
        ).addItemDecoration(VerticalSpaceItemDecoration(
            16f
        ))
        setEvent()
    }

    override fun onResume() {
        super.onResume()
        // Done in onResume because the dialog window exists by then.
        dialog?.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroy() {
        // The presenter is disposed when the dialog is destroyed.
        presenter.dispose()
        super.onDestroy()
    }


    /**
     * Without setListener (as after the system rebuilds the dialog) Cancel and OK only dismiss.
     */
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

    private fun addClick() {
        loadVoucher()
    }

    private fun okClick() {
        if (::listener.isInitialized) listener.okClick(vouchers) else dismiss()
    }

    private fun loadVoucher() {
        val voucherCode = requireView().findViewById<EditText>(R.id.edVoucher).text.toString().trim()
        // A blank or whitespace-only code does nothing and shows no spinner.
        if (voucherCode != "") {
            progressDialog?.show()
            // Sends fixed paging values and filter together with the session values. The reply
            // arrives later through getVoucherDtls or showError.
            presenter.getVoucherDtl(getToken(), getNetworkID(), getOrgID(), getUserCode(), 0 , 100, voucherCode, "*")
        }
    }

    override fun voucherDeleteClick(position: Int) {
        // The position comes from the adapter row, and the whole list is redrawn afterward.
        vouchers.removeAt(position)
        adapter.notifyDataSetChanged()
    }

    override fun getVoucherDtls(data: VoucherDtlData) {
        progressDialog?.dismiss()
        /*
            voucherDtl.upRateDcFavorType != 0.0f: ưu tiên chiết khấu phần trăm
            voucherDtl.upDcMaxFavorType: chiết khấu tối đa
         */
        if (data.dtls.size > 0) {
            // Only the first returned detail is used.
            val voucherDtl: IssueVoucherDtlDMS = data.dtls[0]
            // A nonzero rate is applied to totalPrice and capped at the maximum. For example, a
            // total of 500000 at rate 10 gives 50000, and a cap of 30000 cuts it to 30000. With a
            // zero rate, the server's upDc_FavorType is kept.
            if (voucherDtl.upRateDcFavorType != 0.0f) {
                val dcAmount = totalPrice * voucherDtl.upRateDcFavorType / 100
                if (dcAmount > voucherDtl.upDcMaxFavorType) {
                    voucherDtl.upDc_FavorType = voucherDtl.upDcMaxFavorType
                } else {
                    voucherDtl.upDc_FavorType = dcAmount
                }
            }
            // Nothing checks for an existing entry, so the same code can be added more than once.
            vouchers.add(
                OrdOrderSrVoucher(null, voucherDtl.issueCodeSys, voucherDtl.voucherID, voucherDtl.networkID, null, voucherDtl.upDc_FavorType, null)
            )
            adapter.notifyDataSetChanged()
        } else {
            // An empty result leaves the list unchanged.
            Toast.makeText(context, "Mã voucher không có trên hệ thống", Toast.LENGTH_SHORT).show()
        }
    }

    override fun showError(data: ErrorInfoData) {
        // Failure also closes the progress dialog so it does not stay open.
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    /**
     * Call this before the user taps OK or Cancel. Each call replaces the earlier listener.
     */
    fun setListener(listener: VoucherListener) {
        this.listener = listener
    }
}
