/*
 * Gathers contract search filters and returns them to the caller: onCreate calls
 * component.injection and wires the clicks, ContractTypeDialog and the date pickers fill three
 * private fields, and doneClick packs those fields with the trimmed text inputs into the result
 * intent. Injection must run before attachView, because contractPresenter is lateinit and throws
 * if read before it is set; the presenter is disposed in onDestroy.
 */
package com.ellalor.ecore.modules.qcontract.ui.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.qcontract.mvp.model.response.MstContractType
import com.ellalor.ecore.modules.qcontract.mvp.presenter.QContractPresenter
import com.ellalor.ecore.modules.qcontract.mvp.view.QContractViewPresenter
import com.ellalor.ecore.modules.qcontract.ui.dialog.ContractTypeDialog
import com.ellalor.ecore.utils.TimeUtils
import kotlinx.android.synthetic.main.activity_contract_search.*

import java.util.Calendar

import javax.inject.Inject

/**
 * Advanced search of the contract list. The user fills the filters, picks the contract type from
 * ContractTypeDialog and the dates from date pickers; Done returns every filter as an extra on
 * RESULT_OK, under the keys ContactFragment reads. Empty filters are sent as empty strings.
 */
class ContractSearchActivity : BaseActivity(), QContractViewPresenter {

    @Inject
    lateinit var contractPresenter: QContractPresenter

    /**
     * Holds the chosen type's code, while tvContractType shows its name; it stays empty until a
     * type is chosen and is then sent empty.
     */
    private var contractType = ""
    /**
     * Both hold TimeUtils.getStringDateYMD output and are set only in the showCalendar callback.
     */
    private var dateCreate = ""
    private var dateContract = ""

    /**
     * The caller must read the extras under these same keys.
     */
    companion object {
        const val CONTRACT_NO = "CONTRACT_NO"
        const val SEARCH_NO = "SEARCH_NO"
        const val CONTRACT_NAME = "CONTRACT_NAME"
        const val PARTNER = "PARTNER"
        const val SIGNER = "SIGNER"
        const val ORIGINAL_NO = "ORIGINAL_NO"
        const val TYPE_CONTRACT = "TYPE_CONTRACT"
        const val DATE_CREATE = "DATE_CREATE"
        const val DATE_CONTRACT = "DATE_CONTRACT"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contract_search)
        component.injection(this)
        contractPresenter.attachView(this)
        setEvent()
    }

    override fun onDestroy() {
        contractPresenter.dispose()
        super.onDestroy()
    }

    private fun setEvent() {
        ivBack.setOnClickListener { onBackPressed() }
        tvContractType.setOnClickListener { contractTypeClick() }
        tvDateCreate.setOnClickListener { showCalendar(true) }
        tvDateContract.setOnClickListener { showCalendar(false) }
        tvDone.setOnClickListener { doneClick() }
    }

    private fun contractTypeClick() {
        val dialog = ContractTypeDialog()
        dialog.setListener(object : ContractTypeDialog.InventoryDialogListener {
            override fun choseClick(choseModel: MstContractType) {
                // The listener dismisses the dialog itself; a new choice overwrites the earlier
                // one, and cancel keeps it.
                dialog.dismiss()
                tvContractType.text = choseModel.contractTypeName
                contractType = choseModel.contractType
            }

            override fun cancleClick() {
                dialog.dismiss()
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    /**
     * isDateCreate picks which filter the chosen day fills: the creation date or the signing date.
     */
    private fun showCalendar(isDateCreate: Boolean) {
        // The picker always opens on today, not on a day picked before.
        val today = Calendar.getInstance()
        DatePickerDialog(this, DatePickerDialog.OnDateSetListener { _, year, month, day ->
            val cal = Calendar.getInstance()
            // The picker's month is 0-based like Calendar's, so it passes through unchanged:
            // picking 5 March gives month 2. The time of day stays the current one; only the date
            // is set.
            cal.set(year, month, day)
            if (isDateCreate) {
                dateCreate = TimeUtils.getStringDateYMD(cal)
                tvDateCreate.text = dateCreate
            } else {
                dateContract = TimeUtils.getStringDateYMD(cal)
                tvDateContract.text = dateContract
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show()
    }

    /**
     * Text inputs are trimmed but picked values are not; all nine extras are sent even when empty,
     * so the caller finds every key.
     */
    private fun doneClick() {
        val intent = Intent()
        intent.putExtra(CONTRACT_NO, edContractNo.text.toString().trim())
        intent.putExtra(SEARCH_NO, edContractCode.text.toString().trim())
        intent.putExtra(CONTRACT_NAME, edContractName.text.toString().trim())
        intent.putExtra(PARTNER, edPartner.text.toString().trim())
        intent.putExtra(SIGNER, edSigner.text.toString().trim())
        intent.putExtra(ORIGINAL_NO, edOriginalNo.text.toString().trim())
        intent.putExtra(TYPE_CONTRACT, contractType)
        intent.putExtra(DATE_CREATE, dateCreate)
        intent.putExtra(DATE_CONTRACT, dateContract)
        // Back leaves through onBackPressed without this result.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
