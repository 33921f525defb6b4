/*
 * Edits the header of an inventory receipt that lives in the static
 * InvInCreateActivity.inventoryIn, so the hosting activity can read whatever this screen sets.
 * When the view is created, it copies the receipt's values into the widgets, sets their enabled
 * state from InvInCreateActivity.invInStatus, asks the presenter for receipt types, and only then
 * attaches listeners. Customer and inventory are picked on search screens and come back through
 * onActivityResult. The receipt type is picked in a ChosingDialog fed by showInventoryInType.
 * Free-text fields are copied back into the receipt on every edit by one TextWatcher each.
 */
package com.ellalor.ecore.modules.inventory.ui.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.etem.mvp.model.response.Inventory
import com.ellalor.ecore.modules.inventory.enums.InvCustomerType
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryIn
import com.ellalor.ecore.modules.inventory.mvp.model.response.Customer
import com.ellalor.ecore.modules.inventory.mvp.model.response.InventoryInTypeData
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.inventory.ui.activity.InvCustomerSearchActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvInCreateActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvInventorySearchActivity
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.KeyboardManager

import javax.inject.Inject

/**
 * Acts as the presenter's view, so receipt-type results and errors from InventoryPresenter are
 * delivered to this fragment.
 */
class InvInInfoFragment:BaseFragment(), InventoryViewPresenter {
    /**
     * Injected in onCreateView, before attachView is called on it, and disposed in onDestroyView.
     */
    @Inject lateinit var inventoryPresenter: InventoryPresenter

    /**
     * Holds the receipt types as name/id pairs for the type dialog; it starts empty and is filled
     * only by showInventoryInType.
     */
    private val inventoryTypesChose = ArrayList<ChoseModel>()

    companion object {
        // Request codes for the customer and inventory search screens
        const val CUSTOMER = 1
        const val INVENTORY = 2
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection must happen before the presenter is used on the next line, or the lateinit
        // field is still unset.
        getComponent(activity!!).injection(this)
        inventoryPresenter.attachView(this)
        return inflater!!.inflate(R.layout.fragment_inventory_in_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        KeyboardManager.setupTouchHideKeybroad(mActivity, requireView().findViewById<NestedScrollView>(R.id.layout))

        // fillData runs before setViewEvent, so its setText calls fire no watchers and the stored
        // values are not rewritten with trimmed text.
        fillData(InvInCreateActivity.inventoryIn)
        loadInventoryInType()

        setViewEvent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled searches change nothing; a result is applied only when the search screen
        // returns RESULT_OK.
        if (resultCode == RESULT_OK){
            if (requestCode == CUSTOMER){
                // If data is null or has no extra, customer stays null: the TextView gets null
                // text, which shows as empty, and customerCode becomes "".
                var customer:Customer? = null

                if (data != null){
                    // Read under the same "CUSTOMER" key that customerClick uses for its request
                    // extra.
                    customer = data.getParcelableExtra("CUSTOMER")
                }

                requireView().findViewById<TextView>(R.id.tvCustomer).text = customer?.customerName()
                // The TextView shows the customer's name, while the receipt keeps the customer
                // code that is sent onward.
                InvInCreateActivity.inventoryIn.customerCode = customer?.customerCodeSys() ?: ""
            }

            if (requestCode == INVENTORY){
                // Same null handling as the customer branch: no result clears the shown name and
                // sets invCodeIn to "".
                var inventory:Inventory? = null

                if (data != null){
                    inventory = data.getParcelableExtra("INVENTORY")
                }

                requireView().findViewById<TextView>(R.id.tvInventory).text = inventory?.invName()
                InvInCreateActivity.inventoryIn.invCodeIn = inventory?.invCode() ?: ""
            }
        }
    }

    override fun showError(data: ErrorInfoData) {

    }

    override fun onDestroyView() {
        // Disposed before super, while the view and presenter are still live.
        inventoryPresenter.dispose()
        super.onDestroyView()
    }

    private fun setViewEvent(){
        requireView().findViewById<TextView>(R.id.tvCustomer).setOnClickListener { customerClick() }
        requireView().findViewById<TextView>(R.id.tvInventory).setOnClickListener { inventoryClick() }
        requireView().findViewById<TextView>(R.id.tvInvInType).setOnClickListener { inventoryInTypeClick() }
        // Each watcher writes to one field of the shared receipt, so the receipt always matches
        // what is typed, with no separate save step for these fields.
        requireView().findViewById<EditText>(R.id.edOrderNo).addTextChangedListener(orderNo())
        requireView().findViewById<EditText>(R.id.edInvoiceNo).addTextChangedListener(invoiceNo())
        requireView().findViewById<EditText>(R.id.edContractNo).addTextChangedListener(contractNo())
        requireView().findViewById<EditText>(R.id.edContNo).addTextChangedListener(contNo())
        requireView().findViewById<EditText>(R.id.edPlateNo).addTextChangedListener(plateNo())
        requireView().findViewById<EditText>(R.id.edRemark).addTextChangedListener(remark())
    }

    private fun loadInventoryInType(){
        // The answer comes back through showInventoryInType. If the type dialog opens before then,
        // it gets the list as it stands, which starts empty.
        inventoryPresenter.getInventoryInType(getToken(),getNetworkID(),getOrgID(),getUserCode(),0,30)
    }

    override fun showInventoryInType(data: InventoryInTypeData) {
        // Clearing first means a repeated load replaces the list rather than adding duplicate
        // entries.
        inventoryTypesChose.clear()
        for (type in data.invTypes()){
            // The display name goes first and the type code second; inventoryInTypeClick later
            // shows the name and stores the id.
            inventoryTypesChose.add(ChoseModel(type.invInTypeName(),type.invInType()))
        }
    }

    private fun customerClick(){
        val intent = Intent(activity,InvCustomerSearchActivity::class.java)
        // Tells the search screen which customer kind to list. The value goes under the same
        // "CUSTOMER" key the result is read back from.
        intent.putExtra("CUSTOMER",InvCustomerType.SUPPLIER.value)
        startActivityForResult(intent, CUSTOMER)
    }

    private fun inventoryClick(){
        val intent = Intent(activity,InvInventorySearchActivity::class.java)
        startActivityForResult(intent, INVENTORY)
    }

    private fun inventoryInTypeClick(){
        val bundle = Bundle()
        // The dialog receives the types known at the time of the click.
        bundle.putParcelableArrayList("LIST",inventoryTypesChose)

        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager,"")
        // The listener is set right after show. The dialog cannot be clicked before this runs on
        // the main thread, so no choice is missed.
        dialog.setListener(object :ChosingDialog.ChoseDialogListener{
            override fun choseClick(choseModel: ChoseModel) {
                requireView().findViewById<TextView>(R.id.tvInvInType).text = choseModel.name
                // Stores the code, not the shown name, into the receipt.
                InvInCreateActivity.inventoryIn.invInType = choseModel.id
                dialog.dismiss()
            }
        })
    }

    private fun orderNo():TextWatcher{
        return object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // The text is trimmed, so typing "  A1 " stores "A1" while the box still shows the
                // spaces.
                InvInCreateActivity.inventoryIn.orderNo = requireView().findViewById<EditText>(R.id.edOrderNo).text.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        }
    }

    private fun invoiceNo():TextWatcher{
        return object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                InvInCreateActivity.inventoryIn.invoiceNo = requireView().findViewById<EditText>(R.id.edInvoiceNo).text.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        }
    }

    private fun contractNo():TextWatcher{
        return object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Unlike order, invoice and remark, this value is stored untrimmed.
                InvInCreateActivity.inventoryIn.invFCFInCode01 = requireView().findViewById<EditText>(R.id.edContractNo).text.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        }
    }

    private fun contNo():TextWatcher{
        return object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Stored untrimmed, the same as the contract number.
                InvInCreateActivity.inventoryIn.invFCFInCode02 = requireView().findViewById<EditText>(R.id.edContNo).text.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        }
    }

    private fun plateNo():TextWatcher{
        return object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Stored untrimmed, the same as the other coded fields.
                InvInCreateActivity.inventoryIn.invFCFInCode03 = requireView().findViewById<EditText>(R.id.edPlateNo).text.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        }
    }

    private fun remark():TextWatcher{
        return object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // The text is trimmed before it is stored, like the order and invoice numbers.
                InvInCreateActivity.inventoryIn.remark = requireView().findViewById<EditText>(R.id.edRemark).text.toString().trim()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        }
    }

    /**
     * The TextViews show the receipt's stored names, while the matching codes stay only in the
     * receipt object.
     */
    private fun fillData(inventoryIn: InventoryIn){
        requireView().findViewById<TextView>(R.id.tvCustomer).text = inventoryIn.mct_CustomerName
        requireView().findViewById<TextView>(R.id.tvInventory).text = inventoryIn.mii_InvName
        requireView().findViewById<TextView>(R.id.tvInvInType).text = inventoryIn.miit_InvInTypeName
        requireView().findViewById<EditText>(R.id.edOrderNo).setText(inventoryIn.orderNo)
        requireView().findViewById<EditText>(R.id.edInvoiceNo).setText(inventoryIn.invoiceNo)
        requireView().findViewById<EditText>(R.id.edRemark).setText(inventoryIn.remark)
        requireView().findViewById<EditText>(R.id.edContNo).setText(inventoryIn.invFCFInCode02)
        requireView().findViewById<EditText>(R.id.edContractNo).setText(inventoryIn.invFCFInCode01)
        requireView().findViewById<EditText>(R.id.edPlateNo).setText(inventoryIn.invFCFInCode03)

        // Runs after the values are filled, so a closed receipt still shows its data but locks the
        // listed fields.
        checkDisable()
    }

    /**
     * The watchers are attached by now, so each setText("") here also empties that field in the
     * shared receipt. The three TextViews have no watcher, so customerCode, invCodeIn and
     * invInType keep their values.
     */
    fun saveSuccess(){
        requireView().findViewById<TextView>(R.id.tvCustomer).text = ""
        requireView().findViewById<TextView>(R.id.tvInventory).text = ""
        requireView().findViewById<TextView>(R.id.tvInvInType).text = ""
        requireView().findViewById<EditText>(R.id.edOrderNo).setText("")
        requireView().findViewById<EditText>(R.id.edInvoiceNo).setText("")
        requireView().findViewById<EditText>(R.id.edContNo).setText("")
        requireView().findViewById<EditText>(R.id.edContractNo).setText("")
        requireView().findViewById<EditText>(R.id.edPlateNo).setText("")
        requireView().findViewById<EditText>(R.id.edRemark).setText("")
    }

    // Fields stay editable only for a new or pending receipt
    private fun checkDisable(){
        // Both "PENDING" and an empty status keep the fields enabled; any other status disables
        // them. Only the three pickers and the order, invoice and remark boxes are switched; the
        // contract, container and plate boxes keep their layout state.
        if (InvInCreateActivity.invInStatus != "PENDING" && InvInCreateActivity.invInStatus != ""){
            requireView().findViewById<TextView>(R.id.tvCustomer).isEnabled = false
            requireView().findViewById<TextView>(R.id.tvInventory).isEnabled = false
            requireView().findViewById<TextView>(R.id.tvInvInType).isEnabled = false
            requireView().findViewById<EditText>(R.id.edOrderNo).isEnabled = false
            requireView().findViewById<EditText>(R.id.edInvoiceNo).isEnabled = false
            requireView().findViewById<EditText>(R.id.edRemark).isEnabled = false
        }else{
            requireView().findViewById<TextView>(R.id.tvCustomer).isEnabled = true
            requireView().findViewById<TextView>(R.id.tvInventory).isEnabled = true
            requireView().findViewById<TextView>(R.id.tvInvInType).isEnabled = true
            requireView().findViewById<EditText>(R.id.edOrderNo).isEnabled = true
            requireView().findViewById<EditText>(R.id.edInvoiceNo).isEnabled = true
            requireView().findViewById<EditText>(R.id.edRemark).isEnabled = true
        }
    }
}
