/*
 * Edits the header of an inventory-out document. On view creation it fills the fields from
 * InvOutCreateActivity.inventoryOut, and every later edit, pick or dialog choice is written
 * straight back into that shared object, so another screen that reads it sees current values
 * without any save step. Customer, inventory and reference picks open search activities for a
 * result. Out types come back from the presenter and are offered through ChosingDialog. Which
 * fields are enabled depends on InvOutCreateActivity.invOutStatus and on the reference checkbox.
 */
package com.ellalor.ecore.modules.inventory.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.etem.mvp.model.response.Inventory
import com.ellalor.ecore.modules.inventory.enums.InvCustomerType
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOut
import com.ellalor.ecore.modules.inventory.mvp.model.response.Customer
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryOutTypeData
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.inventory.ui.activity.InvCustomerSearchActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvInventorySearchActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutCreateActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutRefCodeSearchActivity
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.KeyboardManager

import javax.inject.Inject

/**
 * Implements InventoryViewPresenter so the injected presenter can call back into
 * showInventoryOutType and showError once attachView has run.
 */
class InvOutInfoFragment : BaseFragment(), InventoryViewPresenter {

    @Inject
    lateinit var inventoryPresenter: InventoryPresenter

    /**
     * Holds only the active out types from the last presenter response. It stays empty until
     * showInventoryOutType runs, so tapping the type field earlier opens an empty dialog.
     */
    private val invTypiesChose = arrayListOf<ChoseModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Injection has to come before attachView, because inventoryPresenter is lateinit.
        // activity!! throws if the fragment is not attached yet.
        getComponent(activity!!).injection(this)

        inventoryPresenter.attachView(this)

        return inflater.inflate(R.layout.fragment_inventory_out_info,container,false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        KeyboardManager.setupTouchHideKeybroad(mActivity,requireView().findViewById<NestedScrollView>(R.id.layout))

        // Runs before setViewEvent, so the setText calls here fire no TextWatcher and do not write
        // trimmed or unchanged values back into inventoryOut.
        fillData(InvOutCreateActivity.inventoryOut)

        // The answer arrives asynchronously through showInventoryOutType or showError.
        loadInventoryOutType()

        setViewEvent()

        // Runs after fillData, so the reference checkbox state it reads at the end is already in
        // place.
        checkRefNoDisable()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results for ORDER are not read here and show up through onResume instead.
        if (resultCode == Activity.RESULT_OK) {
            // A missing result Intent or extra gives a null customer. The label and
            // mct_CustomerName become null, customerName becomes "" through the elvis, and
            // customerCode becomes null.
            if (requestCode == CUSTOMER) {
                val customer = data?.getParcelableExtra<Customer>("CUSTOMER")
                requireView().findViewById<TextView>(R.id.tvCustomer).text = customer?.customerName()
                InvOutCreateActivity.inventoryOut.mct_CustomerName = customer?.customerName()
                // Kept separately because onResume repaints tvCustomer from this field and not
                // from inventoryOut.
                InvOutCreateActivity.customerName = customer?.customerName() ?: ""
                InvOutCreateActivity.inventoryOut.customerCode = customer?.customerCodeSys()
            }

            // Only invCodeOut is stored in the model. mii_InvName, which fillData reads, is not
            // updated here.
            if (requestCode == INVENTORY) {
                var invenTory = data?.getParcelableExtra<Inventory>("INVENTORY")
                requireView().findViewById<TextView>(R.id.tvInventory).text = invenTory?.invName()
                InvOutCreateActivity.inventoryOut.invCodeOut = invenTory?.invCode()
            }
        }

    }

    /**
     * Android delivers onActivityResult before onResume, so this repaint sees any customer just
     * picked. Example: if refNo is "", nothing is repainted and the labels keep their current
     * text.
     */
    override fun onResume() {
        // Repaints the reference number and customer on every resume, because a reference pick
        // (ORDER) can change both while this fragment has no result branch for it.
        if (InvOutCreateActivity.inventoryOut.refNo != "") {
            requireView().findViewById<TextView>(R.id.tvRefNo).text = InvOutCreateActivity.inventoryOut.refNo()
            requireView().findViewById<TextView>(R.id.tvCustomer).text = InvOutCreateActivity.customerName
        }
        super.onResume()
    }

    /**
     * Disposes the presenter before the view goes away, so a late response does not reach
     * requireView() after it is gone.
     */
    override fun onDestroyView() {
        inventoryPresenter.dispose()
        super.onDestroyView()
    }

    private fun setViewEvent() {
        requireView().findViewById<TextView>(R.id.tvCustomer).setOnClickListener {
            customerClick()
        }

        requireView().findViewById<TextView>(R.id.tvInventory).setOnClickListener {
            inventoryClick()
        }

        requireView().findViewById<TextView>(R.id.tvInvOutType).setOnClickListener {
            inventoryInTypeClick()
        }

        requireView().findViewById<CheckBox>(R.id.cbRefNo).setOnClickListener {
            cbRefNoClick()
        }

        requireView().findViewById<TextView>(R.id.tvRefNo).setOnClickListener {
            tvRefNoClick()
        }

        requireView().findViewById<EditText>(R.id.edExportCode).addTextChangedListener(exportCodeChange())

        requireView().findViewById<EditText>(R.id.edContainerNo).addTextChangedListener(containerNoChange())

        requireView().findViewById<EditText>(R.id.edPlateNo).addTextChangedListener(plateNoChange())

        requireView().findViewById<EditText>(R.id.edRemark).addTextChangedListener(remarkChange())
    }

    private fun loadInventoryOutType() {
        inventoryPresenter.getInventoryOutType(token,networkID,orgID,userCode,0,100)
    }

    override fun showInventoryOutType(data: InventoryOutTypeData) {

        // Clearing first stops a repeated response from adding the same types twice.
        invTypiesChose.clear()

        data.getInvOutTypes().forEach {
            // Only entries whose flagActive is exactly "1" are offered. Any other value, including
            // null, hides the type.
            if (it.flagActive == "1") {
                invTypiesChose.add(
                    ChoseModel( it.invTypeName() , it.invType())
                )
            }
        }

    }

    override fun showError(data: ErrorInfoData) {
        showErrorDialog(data)
    }

    private fun customerClick() {
        val intent = Intent(activity, InvCustomerSearchActivity::class.java)
        // Passes the ENDUSER type value under the "CUSTOMER" key to InvCustomerSearchActivity. The
        // result comes back under the same key name.
        intent.putExtra("CUSTOMER", InvCustomerType.ENDUSER.value)
        startActivityForResult(intent, CUSTOMER)
    }

    private fun inventoryClick() {
        // The inventory can be changed only while there are no detail lines and iF_InvOutStatus is
        // "". Example: with one detail line the size is 1, so the tap does nothing.
        if (InvOutCreateActivity.inventoryOutDtl.size == 0 && InvOutCreateActivity.inventoryOut.iF_InvOutStatus == "") {
            val intent = Intent(activity, InvInventorySearchActivity::class.java)
            startActivityForResult(intent, INVENTORY)
        }
    }

    private fun inventoryInTypeClick() {

        var bundle = Bundle()
        // ChosingDialog reads the list from its arguments. invTypiesChose is passed as it is at
        // the moment of the tap.
        bundle.putParcelableArrayList("LIST", invTypiesChose)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "")
        // The listener is set after show(). choseClick stores the chosen id as invOutType and the
        // name only as the label.
        dialog.setListener(object: ChosingDialog.ChoseDialogListener{

            override fun choseClick(choseModel: ChoseModel) {
                requireView().findViewById<TextView>(R.id.tvInvOutType).text = choseModel.name
                InvOutCreateActivity.inventoryOut.invOutType = choseModel.id
                dialog.dismiss()
            }

        })
    }

    private fun cbRefNoClick() {
        // The click has already toggled isChecked, so this branches on the new state. Checking
        // enables tvRefNo and opens the reference search at once. Unchecking only disables tvRefNo
        // and leaves inventoryOut.refNo as it was.
        if (requireView().findViewById<CheckBox>(R.id.cbRefNo).isChecked) {
            requireView().findViewById<CheckBox>(R.id.cbRefNo).isChecked = true
            requireView().findViewById<TextView>(R.id.tvRefNo).isEnabled = true

            val intent = Intent(context, InvOutRefCodeSearchActivity::class.java)
            startActivityForResult(intent, ORDER)

        }else {
            requireView().findViewById<CheckBox>(R.id.cbRefNo).isChecked = false
            requireView().findViewById<TextView>(R.id.tvRefNo).isEnabled = false
        }
    }

    /**
     * Opens the search again so the reference can be changed. This is only reachable while tvRefNo
     * is enabled, which checkRefNoDisable and cbRefNoClick tie to the checkbox.
     */
    private fun tvRefNoClick() {
        val intent = Intent(context, InvOutRefCodeSearchActivity::class.java)
        startActivityForResult(intent, ORDER)
    }

    /**
     * Each watcher reads the EditText again instead of using s and writes on every change. Only
     * remarkChange trims its value.
     */
    private fun exportCodeChange(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                InvOutCreateActivity.inventoryOut.invFCFOutCode01 = requireView().findViewById<EditText>(R.id.edExportCode).text.toString()
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
    }

    private fun containerNoChange(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                InvOutCreateActivity.inventoryOut.invFCFOutCode02 = requireView().findViewById<EditText>(R.id.edContainerNo).text.toString()
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
    }

    private fun plateNoChange(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                InvOutCreateActivity.inventoryOut.invFCFOutCode03 = requireView().findViewById<EditText>(R.id.edPlateNo).text.toString()
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
    }

    private fun remarkChange(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                InvOutCreateActivity.inventoryOut.remark = requireView().findViewById<EditText>(R.id.edRemark).text.toString().trim()
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
    }

    /**
     * Copies model values into the views with no null checks. A null field shows as an empty view.
     * tvRefNo is filled from refNo(), while onResume tests the refNo property against "".
     */
    private fun fillData(inventoryOut: InventoryOut) {

        requireView().findViewById<TextView>(R.id.tvCustomer).text = inventoryOut.mct_CustomerName

        requireView().findViewById<TextView>(R.id.tvInventory).text = inventoryOut.mii_InvName

        requireView().findViewById<TextView>(R.id.tvInvOutType).text = inventoryOut.miot_InvOutTypeName

        requireView().findViewById<EditText>(R.id.edExportCode).setText(inventoryOut.invFCFOutCode01)

        requireView().findViewById<EditText>(R.id.edContainerNo).setText(inventoryOut.invFCFOutCode02)

        requireView().findViewById<EditText>(R.id.edPlateNo).setText(inventoryOut.invFCFOutCode03)

        requireView().findViewById<TextView>(R.id.tvRefNo).text = inventoryOut.refNo()

        requireView().findViewById<EditText>(R.id.edRemark).setText(inventoryOut.remark)

    }

    /**
     * A status other than "PENDING" or "" locks the inventory, reference, invoice and remark
     * fields and the checkbox. Example: "PENDING" or "" keeps them editable. edInvoiceNo is
     * toggled here but has no watcher in this fragment.
     */
    private fun checkRefNoDisable() {
        if (InvOutCreateActivity.invOutStatus != "PENDING" && InvOutCreateActivity.invOutStatus != "") {

            requireView().findViewById<TextView>(R.id.tvInventory).isEnabled = false

            requireView().findViewById<TextView>(R.id.tvRefNo).isEnabled = false
            requireView().findViewById<EditText>(R.id.edInvoiceNo).isEnabled = false
            requireView().findViewById<EditText>(R.id.edRemark).isEnabled = false

            requireView().findViewById<TextView>(R.id.tvRefNo).isEnabled = false
            requireView().findViewById<CheckBox>(R.id.cbRefNo).isEnabled = false
        }else {

            requireView().findViewById<TextView>(R.id.tvInventory).isEnabled = true

            requireView().findViewById<TextView>(R.id.tvRefNo).isEnabled = true
            requireView().findViewById<EditText>(R.id.edInvoiceNo).isEnabled = true
            requireView().findViewById<EditText>(R.id.edRemark).isEnabled = true

            requireView().findViewById<TextView>(R.id.tvRefNo).isEnabled = true
            requireView().findViewById<CheckBox>(R.id.cbRefNo).isEnabled = true
        }

        // Overrides both branches for tvRefNo. Even in the unlocked state it is enabled only while
        // cbRefNo is checked, and in the locked state it follows the checkbox's checked state, not
        // its disabled state.
        requireView().findViewById<TextView>(R.id.tvRefNo).isEnabled = requireView().findViewById<CheckBox>(R.id.cbRefNo).isChecked

    }

    /**
     * Request codes for startActivityForResult.
     */
    companion object {
        /**
         * The three values only need to differ from one another, because onActivityResult tells
         * the returning search activity apart by these codes alone.
         */
        const val CUSTOMER = 1
        const val INVENTORY = 2
        const val ORDER = 3
    }
}
