package com.ellalor.ecore.modules.etem.ui.fragment

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.etem.mvp.model.response.InventoryData
import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter
import com.ellalor.ecore.modules.etem.mvp.view.InbrandViewPresenter
import com.ellalor.ecore.modules.etem.ui.activity.InbrandCustomerSearchActivity
import com.ellalor.ecore.modules.inventory.mvp.model.response.Customer
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.TimeUtils

import java.util.Calendar

import javax.inject.Inject

/**
 * Info tab of ExportFragment: the out inventory, production date, customer and transport fields,
 * each copied into ExportFragment's companion as soon as it is picked or typed.
 */
class ExportInfoFragment : BaseFragment(), InbrandViewPresenter {

    @Inject
    lateinit var presenter: InbrandPresenter
    private var progressDialog: AlertDialog? = null
    private val inventories: ArrayList<ChoseModel> = ArrayList()

    companion object {
        const val SEARCH_CUSTOMER = 2
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        getComponent(requireActivity()).injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog(mContext, "Loading .....")
        return inflater.inflate(R.layout.fragment_export_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val calendar = Calendar.getInstance()
        view.findViewById<TextView>(R.id.tvDateManuafactor).text = TimeUtils.getStringDateYMD(calendar)
        ExportFragment.dateManuafactor = TimeUtils.getStringDateYMD(calendar)
        view.findViewById<LinearLayout>(R.id.llInventory).setOnClickListener { showInventory() }
        view.findViewById<LinearLayout>(R.id.llDateManuafactor).setOnClickListener { showCalendar() }
        view.findViewById<LinearLayout>(R.id.llCustomer).setOnClickListener {
            startActivityForResult(Intent(mContext, InbrandCustomerSearchActivity::class.java), SEARCH_CUSTOMER)
        }
        view.findViewById<EditText>(R.id.edPlateNo).addTextChangedListener(watcher { ExportFragment.carPlate = it })
        view.findViewById<EditText>(R.id.edShift).addTextChangedListener(watcher { ExportFragment.shiftProduct = it })
        view.findViewById<EditText>(R.id.edLot).addTextChangedListener(watcher { ExportFragment.lotNo = it })
        view.findViewById<EditText>(R.id.edKCS).addTextChangedListener(watcher { ExportFragment.kcs = it })
        progressDialog?.show()
        presenter.getInbrandInventory(getToken(), getNetworkID(), getOrgID(), getUserCode(), "", "", 1, 0, 100)
    }

    override fun onDestroyView() {
        presenter.dispose()
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != SEARCH_CUSTOMER || resultCode != Activity.RESULT_OK) return
        val customer = data?.getParcelableExtra<Customer>("CUSTOMER") ?: Customer()
        requireView().findViewById<TextView>(R.id.tvCustomer).text = customer.customerName()
        requireView().findViewById<TextView>(R.id.tvAddress).text = customer.customerAddress()
        requireView().findViewById<TextView>(R.id.tvPhone).text = customer.customerPhoneNo()
        ExportFragment.customer = customer.customerCodeSys()
        ExportFragment.customerName = customer.customerName()
    }

    /**
     * The first inventory is preselected, so an export can be saved without opening the chooser.
     */
    override fun getInventorySuccess(data: InventoryData) {
        progressDialog?.dismiss()
        if (data.iventory.isEmpty()) return
        inventories.clear()
        for (item in data.iventory) {
            inventories.add(ChoseModel(item.invName(), item.invCode()))
        }
        requireView().findViewById<TextView>(R.id.tvInvCode).text = inventories[0].name
        ExportFragment.inventory = inventories[0].id
    }

    override fun showError(data: ErrorInfoData) {
        progressDialog?.dismiss()
        showErrorDialog(data)
    }

    private fun showInventory() {
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", inventories)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "")
        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                requireView().findViewById<TextView>(R.id.tvInvCode).text = choseModel.name
                ExportFragment.inventory = choseModel.id
                dialog.dismiss()
            }
        })
    }

    private fun showCalendar() {
        val calendar = Calendar.getInstance()
        DatePickerDialog(requireContext(), { _, year, month, day ->
            calendar[year, month] = day
            requireView().findViewById<TextView>(R.id.tvDateManuafactor).text = TimeUtils.getStringDateYMD(calendar)
            ExportFragment.dateManuafactor = TimeUtils.getStringDateYMD(calendar)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun watcher(set: (String) -> Unit): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                set(s.toString().trim())
            }
        }
    }

    /**
     * Clears the customer and typed fields after a save; the inventory and date stay.
     */
    fun saveSuccess() {
        requireView().findViewById<TextView>(R.id.tvCustomer).text = ""
        requireView().findViewById<TextView>(R.id.tvAddress).text = ""
        requireView().findViewById<TextView>(R.id.tvPhone).text = ""
        requireView().findViewById<EditText>(R.id.edPlateNo).setText("")
        requireView().findViewById<EditText>(R.id.edShift).setText("")
        requireView().findViewById<EditText>(R.id.edLot).setText("")
        requireView().findViewById<EditText>(R.id.edKCS).setText("")
    }
}
