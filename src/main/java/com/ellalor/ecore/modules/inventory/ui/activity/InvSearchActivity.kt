/*
 * Lets the user build search filters for inventory slips and hands them back to the calling
 * screen. onCreate reads the customer type and the in/out mode from the launching intent, relabels
 * the form for outgoing slips and wires the clicks. Customer and product are picked in child
 * screens started for a result. onActivityResult stores their answers in fields, and okClick then
 * reads those fields together with the form, returns everything as RESULT_OK extras and finishes.
 */
package com.ellalor.ecore.modules.inventory.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.inventory.enums.InvCustomerType
import com.ellalor.ecore.modules.inventory.mvp.model.response.Customer
import com.ellalor.ecore.modules.inventory.mvp.model.response.Product

class InvSearchActivity : BaseActivity() {

    //region VARIABLE DECLARATION
    private var invNo: String = "" // Mã phiếu kho
    /**
     * Set only from a scanned or chosen product, so it stays empty until the product screen
     * returns.
     */
    private var productKeyword: String = "" // Mã sản phẩm hoặc tên sản phẩm
    /**
     * PARAM FOR INIT
     */
    private var customerType: String = InvCustomerType.SUPPLIER.value // Default: SUPPLIER
    /**
     * Chooses the outgoing-slip labels and the flag that is sent to the product chooser.
     */
    private var isInvOut: Boolean = false
    /**
     * FINAL KEY
     */
    companion object {
        const val SCAN = 1
        /**
         * The same key is used for the incoming customer type, the type passed to customer search
         * and the Customer parcel it returns.
         */
        const val CUSTOMER = "CUSTOMER"
        const val IS_INV_OUT = "IS_INV_OUT"
        /**
         * Each request code is distinct, so onActivityResult can tell a product answer from a
         * customer answer.
         */
        const val CUSTOMER_REQUEST = 2
    }
    //endregion

    //region INITIALIZE DATA

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inventory_search)
        /**
         * 1: init param
         */
        customerType = intent.getStringExtra(InvSearchActivity.CUSTOMER) ?: ""
        isInvOut = intent?.getBooleanExtra(InvSearchActivity.IS_INV_OUT, false) ?: false
        if(isInvOut) {
            /**
             * 1.1: Set label name
             */
            val tvLabelInvCode = findViewById<TextView>(R.id.tvLabelInvCode)
            // Only the outgoing mode changes the labels. Otherwise the layout's own texts stay.
            tvLabelInvCode.setText("Số phiếu xuất")
            val tvLabelCustomer = findViewById<TextView>(R.id.tvLabelCustomer)
            tvLabelCustomer.setText("Khách hàng")
        }
        /**
         * 2: set view event
         */
        setViewEvent()
    }

    //endregion

    //region EVENT HANDLER
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SCAN) {
                // A missing product parcel is replaced by an empty Product, so the label and
                // keyword take that product's name.
                var product = data!!.getParcelableExtra<Product>("PRODUCT")
                if (product == null) {
                    product = Product()
                }
                val tvProdcut = findViewById<TextView>(R.id.tvProduct)
                tvProdcut.setText(product.productName())
                /**
                 * init product keyword
                 */
                productKeyword = product.productName()
            }
            if (requestCode == CUSTOMER_REQUEST) {
                val result = data?.getParcelableExtra<Customer>(CUSTOMER)

                /**
                 * set edit customer
                 */

                val editCustomer = findViewById<TextView>(R.id.tvCustomer)
                editCustomer.setText(result?.customerName)
                // If no customer came back, the code falls back to empty, which okClick sends as
                // no customer filter.
                customerCode = result?.customerCodeSys() ?: ""
                Log.d("CUSTOMER_CODE", customerCode)
            }
        }
    }

    //endregion

    //region OPTIMIZE
    private fun setViewEvent() {
        // back
        val imageView = findViewById<ImageView>(R.id.ivBack)
        imageView.setOnClickListener { onBackPressed() }
        // customer
        val tvCustomer = findViewById<TextView>(R.id.tvCustomer)
        tvCustomer.setOnClickListener { customerClick() }
        // product
        val tvProdcut = findViewById<TextView>(R.id.tvProduct)
        tvProdcut.setOnClickListener { productScanClick() }
        // ok
        val tvOk = findViewById<TextView>(R.id.tvOk)
        tvOk.setOnClickListener { okClick() }
    }

    /**
     * This is a comma-separated status list, built only in okClick.
     */
    private var invStatus = ""
    private var customerCode = ""
    private fun customerClick() {
        val intentCS = Intent(this, InvCustomerSearchActivity::class.java)
        intentCS.putExtra(CUSTOMER, customerType)
        startActivityForResult(intentCS, CUSTOMER_REQUEST)
    }

    private fun productScanClick() {
        val intent = Intent(this, InvChoseProductSearchActivity::class.java)
        // Exactly one of the two mode flags is sent to the product chooser.
        if (isInvOut) {
            intent.putExtra("IS_INV_OUT", true)
        } else {
            intent.putExtra("IS_INV_IN", true)
        }
        startActivityForResult(intent, SCAN)
    }

    private fun okClick() {
        val edInvCouponCode = findViewById<EditText>(R.id.edInvCouponCode)
        invNo = edInvCouponCode.getText().toString().trim()

        val cbPending = findViewById<CheckBox>(R.id.cbPending)
        // Example: Pending and Expired are checked, so the list builds to "PENDING,CANCEL," and
        // the trim below turns it into "PENDING,CANCEL".
        if (cbPending.isChecked) {
            invStatus += "PENDING,"
        }
        val cbApprove = findViewById<CheckBox>(R.id.cbApprove)
        if (cbApprove.isChecked) {
            invStatus += "APPROVE,"
        }
        val cbExpired = findViewById<CheckBox>(R.id.cbExpired)
        if (cbExpired.isChecked) {
            // The Expired box maps to the CANCEL status.
            invStatus += "CANCEL,"
        }
        // all statuses selected means no status filter
        if (cbExpired.isChecked && cbApprove.isChecked && cbPending.isChecked) {
            invStatus = ""
        }
        // The check for an empty list guards the substring call. It is empty when no box is ticked
        // or when all three are ticked.
        if (invStatus != "") {
            invStatus = invStatus.substring(0, invStatus.length - 1)
        }
        val intent = Intent()
        intent.putExtra("invNo", invNo)
        intent.putExtra("productKeyword", productKeyword)
        intent.putExtra("customerCode", customerCode)
        intent.putExtra("invStatus", invStatus)
        // The caller reads these four extra keys, and every one is a string, possibly empty.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
    //endregion
}
