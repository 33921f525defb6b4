/*
 * Shows a form for creating a new customer or viewing and editing an existing one, depending on
 * whether the launching intent carries a positive CUSTOMER_ID. The activity sends its requests
 * through the injected presenter, which answers through the CustomerViewPresenter callbacks
 * implemented here. One shared Customer object gathers the type, type2 and source ids picked in
 * dialogs and, on save, the text of every form field. That object also chooses between a create
 * and an edit request. Text watchers set a change flag, so the back button asks for confirmation
 * before leaving with unsaved edits.
 */
package com.ellalor.ecore.modules.customer.ui.activity

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.DatePicker
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.ellalor.ecore.R
import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.customer.mvp.model.response.Customer
import com.ellalor.ecore.modules.customer.mvp.model.response.CustomerData
import com.ellalor.ecore.modules.customer.mvp.model.response.CustomerType
import com.ellalor.ecore.modules.customer.mvp.presenter.CustomerPresenter
import com.ellalor.ecore.modules.customer.mvp.view.CustomerViewPresenter
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.KeyboardManager
import com.ellalor.ecore.utils.TimeUtils

import java.util.ArrayList
import java.util.Calendar

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_customer.*

class CustomerActivity : BaseActivity(), CustomerViewPresenter {


    // Each toggle flag is true while its section is collapsed; all start false, so every section
    // starts visible until its toggle method runs.
    private var isToggleBaseInfo = false
    private var isToggleEnterpriseInfo = false
    private var isToggleAdvice = false
    // Set by any watched text field edit and cleared after a load or a successful edit, so it
    // decides whether the back button asks for confirmation.
    private var isDataChange = false
    @Inject
    lateinit var customerPresenter: CustomerPresenter
    // Choice lists for the picker dialogs, filled by the show* callbacks; each ChoseModel keeps
    // the numeric id as a string.
    private val typesChose = ArrayList<ChoseModel>()
    private val type2sChose = ArrayList<ChoseModel>()
    private val sourcesChose = ArrayList<ChoseModel>()
    // Single instance shared by the loading callbacks, the picker listeners and createCustomer;
    // its Id decides whether saving creates or edits.
    private val customer = Customer()
    // Today's date, captured at the end of onCreate and used as the first date shown by the date
    // picker; month is 0-based, as Calendar and DatePickerDialog both expect.
    private var year: Int = 0
    private var month: Int = 0
    private var day = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer)
        // Injection must come before attachView, because customerPresenter is lateinit and reading
        // it earlier throws.
        getComponent().injection(this)
        customerPresenter.attachView(this)
        // A missing extra reads as 0, so only an id above 0 opens detail mode; otherwise the form
        // starts empty in create mode.
        if (intent.getLongExtra("CUSTOMER_ID", 0) > 0) {
            tvTitle.setText("Chi tiết khách hàng")
            loadCustomer(intent.getLongExtra("CUSTOMER_ID", 0))
        } else {
            tvTitle.setText("Tạo khách hàng")
            // In create mode the choice lists load right away, since there are no stored ids to
            // wait for.
            loadCustomerType()
            loadCustomerSource()
            loadCustomerType2()
            // The id and code rows stay hidden because a new customer has neither until the server
            // creates it.
            llID.visibility = View.GONE
            llCustomerCode.visibility = View.GONE
            edRefCode.setText(getTinyDB().getString("USER_EMAIL"))
            // Both flags start false, so one call each collapses the enterprise and advice
            // sections; base info stays open.
            toggleEnterpriseInfo()
            toggleAdvice()
        }
        KeyboardManager.setupTouchHideKeybroad(this, llLayout)
        setViewEvent()
        val calendar = Calendar.getInstance()
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)

    }

    private fun setViewEvent() {
        ivBack.setOnClickListener {
            showAlertBackPress()
        }
        ivSave.setOnClickListener {
            createCustomer()
        }
        llType.setOnClickListener {
            customerTypeClick()
        }
        llSource.setOnClickListener {
            customerSourceClick()
        }
        llType2.setOnClickListener {
            customerType2Click()
        }
        llContactDate.setOnClickListener {
            dateClick(false)
        }
        llContactBirth.setOnClickListener {
            dateClick(true)
        }
        llToggleBaseInfo.setOnClickListener {
            toggleBaseInfo()
        }
        llToggleEnterPriseInfo.setOnClickListener {
            toggleEnterpriseInfo()
        }
        llToggleAdvice.setOnClickListener {
            toggleAdvice()
        }
        // Each field gets its own watcher from textChange(), and every watcher writes to the same
        // isDataChange flag.
        edMST.addTextChangedListener(textChange())
        edLastTicketId.addTextChangedListener(textChange())
        edName.addTextChangedListener(textChange())
        edAddress.addTextChangedListener(textChange())
        edEmail.addTextChangedListener(textChange())
        edPhone.addTextChangedListener(textChange())
        edBankNumber.addTextChangedListener(textChange())
        edBankName.addTextChangedListener(textChange())
        edRefCode.addTextChangedListener(textChange())
        edAssignee.addTextChangedListener(textChange())
        edContactName.addTextChangedListener(textChange())
        edContactPhone.addTextChangedListener(textChange())
        edContactEmail.addTextChangedListener(textChange())
        edContactNote.addTextChangedListener(textChange())
        edRegion.addTextChangedListener(textChange())
        edDistrict.addTextChangedListener(textChange())
        edProvince.addTextChangedListener(textChange())
        edZipCode.addTextChangedListener(textChange())
        edCountry.addTextChangedListener(textChange())
        edPaperId.addTextChangedListener(textChange())
        edPaperType.addTextChangedListener(textChange())
        edRemark.addTextChangedListener(textChange())
    }

    // The result of loadCustomer; only the first customer in the list is used, and an empty list
    // leaves the form untouched.
    override fun showCustomer(data: CustomerData) {
        if (data.customers.size > 0) {
            val customer = data.customers.get(0)
            // The selected ids are copied before the lists load, so showCustomerType,
            // showCustomerType2 and showCustomerSource can match them to names.
            this.customer.Id = customer.Id
            this.customer.TypeId = customer.TypeId
            this.customer.Type2Id = customer.Type2Id
            this.customer.SourceId = customer.SourceId
            edMST.setText(customer.customerCode())
            tvID.setText("${customer.id()}")
            tvCustomerCode.setText(customer.customerCode())
            edLastTicketId.setText("${customer.lastTicketId()}")
            edName.setText(customer.name())
            edAddress.setText(customer.address())
            edEmail.setText(customer.email())
            edPhone.setText(customer.phone())
            edFax.setText(customer.fax())
            edBankNumber.setText(customer.bankNumber())
            edBankName.setText(customer.bankName())
            edRefCode.setText(customer.refCode())
            edAssignee.setText(customer.pIC())
            tvContactDate.setText(customer.contactDate())
            edContactName.setText(customer.contactName())
            edContactPhone.setText(customer.contactPhone())
            edContactEmail.setText(customer.contactEmail())
            tvContactBirth.setText(customer.contactBirth())
            edContactNote.setText(customer.contactNote())
            edRegion.setText(customer.region())
            edDistrict.setText(customer.district())
            edProvince.setText(customer.province())
            edZipCode.setText(customer.zipCode())
            edCountry.setText(customer.country())
            edPaperId.setText(customer.paperId())
            edPaperType.setText(customer.paperType())
            cbEnable.isChecked = customer.enabled()
            edRemark.setText(customer.remark())
            // The lists are requested only after the ids are set; with this order the matching in
            // the show* callbacks finds the stored ids.
            loadCustomerType()
            loadCustomerSource()
            loadCustomerType2()
            // The setText calls above fire the watchers and set isDataChange, so it is cleared
            // last, or a freshly loaded form would ask for confirmation on back.
            isDataChange = false
        }
    }

    // Each call appends to sourcesChose without clearing it, and fills tvSource when an entry's id
    // equals the customer's current source id.
    override fun showCustomerSource(sources: ArrayList<CustomerType>) {
        for (type in sources) {
            sourcesChose.add(ChoseModel(type.name(), type.id().toString()))
            if (type.id() == customer.sourceId()) {
                tvSource.setText(type.name())
            }
        }
    }

    override fun showCustomerType(types: ArrayList<CustomerType>) {
        for (type in types) {
            typesChose.add(ChoseModel(type.name(), type.id().toString()))
            if (type.id() == customer.typeId()) {
                tvType.setText(type.name())
            }
        }
    }

    override fun showCustomerType2(types: ArrayList<CustomerType>) {
        for (type in types) {
            type2sChose.add(ChoseModel(type.name(), type.id().toString()))
            if (type.id() == customer.type2Id()) {
                tvType2.setText(type.name())
            }
        }
    }

    // After a create the screen closes. After an edit it stays open and only the change flag
    // resets.
    override fun createCustomerSuccess() {
        Toast.makeText(this, "Tạo khách hàng thành công", Toast.LENGTH_LONG).show()
        finish()
    }

    override fun editCustomerSuccess() {
        Toast.makeText(this, "Sửa khách hàng thành công", Toast.LENGTH_LONG).show()
        isDataChange = false
    }

    // Only the message is shown; the ErrorData argument is not read.
    override fun showError(message: String, error: ErrorData?) {
        showErrorDialog(message)
    }

    // The list is passed to ChosingDialog as parcelable arguments. The pick only reaches this
    // activity through the listener set right after show().
    private fun customerTypeClick() {
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", typesChose)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "")
        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                // The string id is parsed back to a Long; it was built from a numeric id in
                // showCustomerType, so toLong() gets a number.
                customer.TypeId = choseModel.id.toLong()
                tvType.setText(choseModel.name)
                dialog.dismiss()
            }
        })
    }

    private fun customerType2Click() {
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", type2sChose)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "")
        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                customer.Type2Id = choseModel.id.toLong()
                tvType2.setText(choseModel.name)
                dialog.dismiss()
            }
        })
    }

    private fun customerSourceClick() {
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", sourcesChose)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "")
        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                customer.SourceId = choseModel.id.toLong()
                tvSource.setText(choseModel.name)
                dialog.dismiss()
            }
        })
    }

    // isBirth picks which label gets the date: true fills tvContactBirth, false fills
    // tvContactDate.
    private fun dateClick(isBirth: Boolean) {
        val datePicker = DatePickerDialog(this, object : DatePickerDialog.OnDateSetListener {
            // These parameters hide the year, month and day fields, so the stored starting date
            // never changes. Each picker opens on the date from onCreate.
            override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
                var calendar = Calendar.getInstance()
                // The picked day becomes milliseconds and is formatted by
                // TimeUtils.getStringDateYMD; that string is what createCustomer later reads back
                // from the label.
                calendar.set(year, month, dayOfMonth)
                val date: String = TimeUtils.getStringDateYMD(calendar.getTimeInMillis())
                if (isBirth) {
                    tvContactBirth.setText(date)
                } else {
                    tvContactDate.setText(date)
                }
            }
        }, year, month, day)
        datePicker.show()
    }

    // Flips the flag, then hides or shows the section. The icon switches to ic_show_layout while
    // collapsed and ic_hide_layout while open.
    private fun toggleBaseInfo() {
        isToggleBaseInfo = !isToggleBaseInfo
        if (isToggleBaseInfo) {
            llBaseInfo.visibility = View.GONE
            ivToggleBaseInfo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_show_layout))
        } else {
            llBaseInfo.visibility = View.VISIBLE
            ivToggleBaseInfo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_hide_layout))
        }
    }

    private fun toggleEnterpriseInfo() {
        isToggleEnterpriseInfo = !isToggleEnterpriseInfo
        if (isToggleEnterpriseInfo) {
            llEnterpriseInfo.visibility = View.GONE
            ivToggleEnterpriseInfo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_show_layout))
        } else {
            llEnterpriseInfo.visibility = View.VISIBLE
            ivToggleEnterpriseInfo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_hide_layout))
        }
    }

    private fun toggleAdvice() {
        isToggleAdvice = !isToggleAdvice
        if (isToggleAdvice) {
            llAdvice.visibility = View.GONE
            ivToggleAdvice.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_show_layout))
        } else {
            llAdvice.visibility = View.VISIBLE
            ivToggleAdvice.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_hide_layout))
        }
    }

    // Returns a new watcher on each call. Only onTextChanged acts, and it sets the change flag on
    // any edit, including programmatic setText.
    private fun textChange(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                isDataChange = true
            }

        }
    }

    private fun createCustomer() {
        // The name is the only required field. An empty name shows a toast and returns before
        // anything is copied or sent; a name of only spaces passes.
        if (edName.text.toString().equals("")) {
            Toast.makeText(this, "Yêu cầu nhập tên khách hàng", Toast.LENGTH_LONG).show()
            return
        }
        // Every field is copied into the shared customer, overwriting earlier values. TypeId,
        // Type2Id, SourceId and Id keep what the pickers or showCustomer stored.
        customer.Name = edName.text.toString()
        customer.CustomerCode = edMST.text.toString()
        customer.OrgId = getOrgID()
        customer.Address = edAddress.text.toString()
        customer.Email = edEmail.text.toString()
        customer.Phone = edPhone.text.toString()
        customer.Fax = edFax.text.toString()
        customer.BankNumber = edBankNumber.text.toString()
        customer.BankName = edBankName.text.toString()
        customer.RefCode = edRefCode.text.toString()
        customer.PIC = edAssignee.text.toString()
        // The date fields take the text of their labels, which dateClick formats or showCustomer
        // fills.
        customer.ContactDate = tvContactDate.text.toString()
        customer.ContactName = edContactName.text.toString()
        customer.ContactPhone = edContactPhone.text.toString()
        customer.ContactEmail = edContactEmail.text.toString()
        customer.ContactBirth = tvContactBirth.text.toString()
        customer.ContactNote = edContactNote.text.toString()
        customer.Region = edRegion.text.toString()
        customer.District = edDistrict.text.toString()
        customer.Province = edProvince.text.toString()
        customer.ZipCode = edZipCode.text.toString()
        customer.Country = edCountry.text.toString()
        customer.PaperId = edPaperId.text.toString()
        customer.PaperType = edPaperType.text.toString()
        customer.Enabled = cbEnable.isChecked
        customer.Remark = edRemark.text.toString()
        // A null Id sends a create request; any Id, such as one copied by showCustomer, sends an
        // edit of that customer.
        if (customer.Id == null) {
            customerPresenter.createCustomer(getToken(), getOrgID(), customer)
        } else {
            // Logs the full customer as JSON before each edit request.
            Log.d("CustomerLog", Gson().toJson(customer))
            customerPresenter.editCustomer(getToken(), getOrgID(), customer)
        }
    }

    // Asks the presenter for the customer with this id; the reply comes back through showCustomer,
    // or showError on failure.
    private fun loadCustomer(customerId: Long) {
        customerPresenter.getCustomers(
            getToken(),
            getOrgID(),
            customerId,
            getOrgID(),
            "",
            "",
            0,
            0,
            0,
            0,
            10
        )
    }

    private fun loadCustomerType() {
        customerPresenter.getCustomerType(getToken(), getOrgID())
    }

    private fun loadCustomerSource() {
        customerPresenter.getCustomerSource(getToken(), getOrgID())
    }

    private fun loadCustomerType2() {
        customerPresenter.getCustomerType2s(getToken(), getOrgID())
    }

    // With no unsaved edits it goes straight back. Otherwise Ok calls onBackPressed and the cancel
    // button only closes the dialog, keeping the form as it is.
    private fun showAlertBackPress() {
        if (isDataChange) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Cảnh báo")
            builder.setMessage("Mọi thao tác của bạn sẽ không được lưu. Bạn có muốn tiếp tục không ?")
            builder.setPositiveButton(
                "Ok"
            ) { dialog, _ -> onBackPressed() }
            builder.setNegativeButton("Huỷ") { dialog, which -> }
            val alert = builder.create()
            alert.show()
        } else {
            onBackPressed()
        }
    }

    override fun showSessionExpire() {
    }

}
