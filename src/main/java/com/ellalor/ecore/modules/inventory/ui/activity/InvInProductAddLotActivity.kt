/*
 * Collects one product lot for an inventory-in record and returns it to the calling screen as an
 * activity result. onCreate reads the product code and an optional existing lot from the intent,
 * sets today's date for the pickers, asks the presenter for warehouses and prefills the form when
 * a lot was passed in. The presenter callback showInventory fills the list that the warehouse
 * dialog offers. The two date pickers keep production and expiry in order, and saveLot checks the
 * form and returns an InventoryInInstLot with an edit flag. The presenter is attached in onCreate
 * and disposed in onDestroy.
 */
package com.ellalor.ecore.modules.inventory.ui.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.etem.mvp.model.body.InventorySearchBody
import com.ellalor.ecore.modules.etem.mvp.model.response.InventoryData
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryInInstLot
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.KeyboardManager
import com.ellalor.ecore.utils.TimeUtils
import kotlinx.android.synthetic.main.activity_product_add_lot.*
import java.util.Calendar
import javax.inject.Inject

class InvInProductAddLotActivity : BaseActivity(), InventoryViewPresenter {

    /**
     * Starting date for the date pickers, set once to today in initData; month is zero-based as
     * Calendar.MONTH gives it, so each picker opens on today rather than on the last chosen date.
     */
    private var day = 0
    private var month = 0
    private var year = 0
    /**
     * Epoch millis of the chosen dates, used only for the ordering checks; they stay 0 until a
     * date is picked or loaded, so the checks also test the matching string for emptiness.
     */
    private var timeExpire = 0L
    private var timeProduct = 0L
    /**
     * Replaced on each showInventory; until a response arrives the warehouse dialog gets an empty
     * list.
     */
    private val inventoriesChose = arrayListOf<ChoseModel>()
    private var productCode = ""
    /**
     * Code of the chosen warehouse; empty means none, and saveLot refuses to finish then.
     */
    private var invCode = ""
    private var expireDate = ""
    private var productionDate = ""
    private var lotDetail: InventoryInInstLot? = null

    @Inject
    lateinit var inventoryPresenter: InventoryPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_add_lot)
        KeyboardManager.setupTouchHideKeybroad(this, findViewById(R.id.layout))
        // Injection has to come before attachView, because inventoryPresenter is lateinit and is
        // unset until then.
        getComponent().injection(this)
        inventoryPresenter.attachView(this)
        productCode = intent.getStringExtra("PRODUCT_CODE") ?: ""
        // A non-null lot puts the screen in edit mode: fillData runs and the result carries
        // IS_EDIT true.
        lotDetail = intent.getParcelableExtra("LOT_DETAIL")

        initData()
        loadInventory()

        if (lotDetail != null) fillData()

        setViewEvent()
    }

    override fun onDestroy() {
        inventoryPresenter.dispose()
        super.onDestroy()
    }

    private fun setViewEvent() {
        ivBack.setOnClickListener {
            onBackPressed()
        }

        tvSave.setOnClickListener {
            saveLot()
        }

        // Both save buttons call the same saveLot, which finishes the activity on success.
        tvSaveNew.setOnClickListener {
            saveLot()
        }

        tvInventory.setOnClickListener {
            inventoryClick()
        }

        tvExpireDate.setOnClickListener {
            showCalender(true)
        }

        tvProductionDate.setOnClickListener {
            showCalender(false)
        }
    }

    private fun loadInventory() {

        // The warehouse search is keyed by invCodeIn of the static inventoryIn on
        // InvInCreateActivity, so that value has to be set before this screen opens.
        val invCode = InvInCreateActivity.inventoryIn.invCodeIn
        Log.d("INVCODELOG", invCode)
        val body = InventorySearchBody(getUserCode(), invCode, "", "", 0, 30)
        inventoryPresenter.getInventory(getToken(), getNetworkID(), getOrgID(), body)
    }

    override fun showInventory(data: InventoryData) {
        inventoriesChose.clear()

        data.iventory.forEach {
            // Only entries whose flagActive is "1" are offered, with the name as the label and the
            // code kept as the id.
            if (it.flagActive == "1") {
                inventoriesChose.add(ChoseModel(it.invName(), it.invCode()))

            }
        }
    }

    override fun showError(data: ErrorInfoData) {
        showErrorDialog(data)
    }

    private fun inventoryClick() {
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", inventoriesChose)
        val mChosingDialog = ChosingDialog()
        mChosingDialog.arguments = bundle
        mChosingDialog.show(supportFragmentManager, "")
        mChosingDialog.setListener(object : ChosingDialog.ChoseDialogListener {

            // Stores the code for saving and shows the name in the field.
            override fun choseClick( choseModel: ChoseModel) {
                tvInventory.text = choseModel.name
                invCode = choseModel.id
                mChosingDialog.dismiss()
            }
        })
    }

    private fun showCalender(isExpireDate: Boolean) {

        val mDatePicker: DatePickerDialog
        mDatePicker = DatePickerDialog(
            this,
            DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
                val selectedDate = Calendar.getInstance()
                selectedDate.set(year, month, day)
                val stringSelectedDate = TimeUtils.getStringDateYMD(selectedDate.timeInMillis)

                if (isExpireDate) {

                    // An expiry earlier than the production date is rejected only when a
                    // production date exists; the same day is allowed. For example, with
                    // production on the 10th, picking the 9th shows the toast and leaves the
                    // stored expiry unchanged.
                    if (selectedDate.timeInMillis < timeProduct && productionDate != "") {
                        Toast.makeText(
                            this@InvInProductAddLotActivity,
                            "Yêu cầu chọn ngày hết hạn sau ngày sản xuất",
                            Toast.LENGTH_LONG
                        ).show()

                    } else {
                        timeExpire = selectedDate.timeInMillis
                        tvExpireDate.text = stringSelectedDate
                        expireDate = stringSelectedDate
                    }
                } else {

                    // Mirror of the expiry check: a production date after an existing expiry is
                    // rejected and nothing is stored.
                    if (selectedDate.timeInMillis > timeExpire && expireDate != "") {

                        Toast.makeText(
                            this@InvInProductAddLotActivity,
                            "Yêu cầu chọn ngày sản xuất trước ngày hết hạn",
                            Toast.LENGTH_LONG
                        ).show()


                    } else {
                        timeProduct = selectedDate.timeInMillis
                        tvProductionDate.text = stringSelectedDate
                        productionDate = stringSelectedDate
                    }
                }

            },
            year,
            month,
            day
        )

        mDatePicker.show()
    }

    private fun saveLot() {

        val lotCode = edLotCode.text.toString().trim()
        val lotQty = edQtyLot.text.toString().trim()
        val remark = edRemark.text.toString().trim()

        // Lot code, a numeric quantity and warehouse are required and are checked before the
        // expiry date. The production date is optional.
        if (lotCode == "" || lotQty.toFloatOrNull() == null || invCode == "") {
            Toast.makeText(this@InvInProductAddLotActivity, "Yêu cầu nhập đầy đủ thông tin", Toast.LENGTH_LONG).show()
        } else {
            if (expireDate == "") {
                Toast.makeText(this@InvInProductAddLotActivity, "Yêu cầu nhập ngày hết hạn", Toast.LENGTH_LONG).show()
            } else {

                val lot = InventoryInInstLot()
                lot.invCodeInActual = invCode
                lot.productCode = productCode
                lot.productLotNo = lotCode
                // The check above already parsed lotQty, so this conversion gets the same value.
                lot.qty = lotQty.toFloat()
                lot.productionDate = productionDate
                lot.expiredDate = expireDate
                lot.remark = remark

                Log.d("LOTLOG", Gson().toJson(lot))

                val intent = Intent()
                intent.putExtra("LOT",lot)
                // IS_EDIT is true exactly when the activity was opened with LOT_DETAIL.
                if(lotDetail != null) intent.putExtra("IS_EDIT",true)
                else intent.putExtra("IS_EDIT",false)
                setResult(Activity.RESULT_OK,intent)
                finish()
            }

        }
    }

    private fun initData() {

        val calender = Calendar.getInstance()
        year = calender.get(Calendar.YEAR)
        month = calender.get(Calendar.MONTH)
        day = calender.get(Calendar.DAY_OF_MONTH)

    }

    private fun fillData() {

        invCode = lotDetail?.invCodeInActual ?: ""
        productCode = lotDetail?.productCode ?: ""
        productionDate = lotDetail?.productionDate ?: ""
        expireDate = lotDetail?.expiredDate ?: ""

        edLotCode.setText(lotDetail?.productLotNo)
        // Shows the Float's text, so a quantity of 5 appears as "5.0".
        edQtyLot.setText(lotDetail?.qty.toString())
        edRemark.setText(lotDetail?.remark)
        // The field shows the warehouse code, not its name, until the user picks again.
        tvInventory.text = lotDetail?.invCodeInActual
        tvProductionDate.text = productionDate
        tvExpireDate.text = expireDate

        // Timestamps are rebuilt from the stored strings so that the picker ordering checks also
        // work in edit mode.
        if (expireDate != "") timeExpire = TimeUtils.longTimeYMD(expireDate)
        if (productionDate != "") timeProduct = TimeUtils.longTimeYMD(productionDate)
    }
}
