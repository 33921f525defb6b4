package com.ellalor.ecore.modules.etem.ui.fragment

import android.app.AlertDialog
import android.app.DatePickerDialog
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
import com.ellalor.ecore.modules.etem.mvp.model.body.InventoryByUserBody
import com.ellalor.ecore.modules.etem.mvp.model.response.InventoryData
import com.ellalor.ecore.modules.etem.mvp.presenter.InbrandPresenter
import com.ellalor.ecore.modules.etem.mvp.view.InbrandViewPresenter
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.TimeUtils

import java.util.Calendar

import javax.inject.Inject

/**
 * Info tab of MapProductQRFragment ("Thông tin nhập kho"): the import inventory of the user,
 * production date, shift, lot and KCS, copied into MapProductQRFragment's companion as they are
 * picked or typed.
 */
class MapProductQrInfoFragment : BaseFragment(), InbrandViewPresenter {

    @Inject
    lateinit var presenter: InbrandPresenter
    private var progressDialog: AlertDialog? = null
    private val inventories: ArrayList<ChoseModel> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        getComponent(requireActivity()).injection(this)
        presenter.attachView(this)
        progressDialog = progressDialog(mContext, "Loading .....")
        return inflater.inflate(R.layout.fragment_map_product_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val today = TimeUtils.getStringDateYMD(Calendar.getInstance())
        view.findViewById<TextView>(R.id.tvDateManuafactor).text = today
        MapProductQRFragment.productionDate = today
        view.findViewById<LinearLayout>(R.id.llInventory).setOnClickListener { showInventory() }
        view.findViewById<LinearLayout>(R.id.llDateManuafactor).setOnClickListener { showCalendar() }
        view.findViewById<EditText>(R.id.edShift).addTextChangedListener(watcher { MapProductQRFragment.shiftInCode = it })
        view.findViewById<EditText>(R.id.edLot).addTextChangedListener(watcher { MapProductQRFragment.productionLotNo = it })
        view.findViewById<EditText>(R.id.edKCS).addTextChangedListener(watcher { MapProductQRFragment.userKCS = it })
        progressDialog?.show()
        presenter.getInventoryByUser(getToken(), getNetworkID(), getOrgID(),
            InventoryByUserBody(getUserCode(), getUserCode(), "0", 0, 100))
    }

    override fun onDestroyView() {
        presenter.dispose()
        super.onDestroyView()
    }

    /**
     * The first inventory is preselected.
     */
    override fun getInventorySuccess(data: InventoryData) {
        progressDialog?.dismiss()
        if (data.iventory.isEmpty()) return
        inventories.clear()
        data.iventory.forEach { inventories.add(ChoseModel(it.invName(), it.invCode())) }
        requireView().findViewById<TextView>(R.id.tvInvCode).text = inventories[0].name
        MapProductQRFragment.invCode = inventories[0].id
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
                MapProductQRFragment.invCode = choseModel.id
                dialog.dismiss()
            }
        })
    }

    private fun showCalendar() {
        val calendar = Calendar.getInstance()
        DatePickerDialog(requireContext(), { _, year, month, day ->
            calendar[year, month] = day
            requireView().findViewById<TextView>(R.id.tvDateManuafactor).text = TimeUtils.getStringDateYMD(calendar)
            MapProductQRFragment.productionDate = TimeUtils.getStringDateYMD(calendar)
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
}
