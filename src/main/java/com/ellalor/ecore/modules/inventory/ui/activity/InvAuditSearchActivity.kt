/*
 * Collects filter criteria for an inventory audit search and returns them to the calling screen.
 * Tapping the inventory or product field opens a picker screen for a result, and onActivityResult
 * stores the picked code or product name in fields and shows it on screen. Tapping OK reads the
 * audit number and the status checkboxes, joins the checked statuses with commas, and returns all
 * four values as extras before closing. The fields are read only in okClick, so earlier picks are
 * kept until OK is tapped.
 */
package com.ellalor.ecore.modules.inventory.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.etem.mvp.model.response.Inventory
import com.ellalor.ecore.modules.inventory.mvp.model.response.Product

class InvAuditSearchActivity : BaseActivity() {

    private var invAuditNo = ""
    /**
     * Filled from picker results; if the user never picks, it stays empty and the empty string is
     * still sent as an extra.
     */
    private var productKeyword = ""
    private var invCode = ""
    private var invStatus = ""
    /**
     * Request codes that let onActivityResult tell which picker returned.
     */
    companion object {
        const val SCAN = 1

        const val INVENTORY_REQUEST = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inv_audit_search)
        setViewEvent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A canceled picker leaves the earlier selections unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == SCAN){
                // A missing intent or extra falls back to a default Product instead of failing.
                val product: Product = intent?.getParcelableExtra("PRODUCT") ?: Product()
                findViewById<TextView>(R.id.tvProduct).text = product.productName
                productKeyword = product.productName()
            }
            if (requestCode == INVENTORY_REQUEST) {
                val inventory: Inventory? = intent?.getParcelableExtra("INVENTORY")
                findViewById<TextView>(R.id.tvInventory).text = inventory?.invName
                // A missing inventory resets the code to empty, so an empty code is returned.
                invCode = inventory?.invCode ?: ""
                Log.d("CUSTOMER_CODE", invCode)
            }
        }
    }

    private fun setViewEvent() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tvInventory).setOnClickListener {
            inventoryClick()
        }

        findViewById<TextView>(R.id.tvOk).setOnClickListener {
            okClick()
        }

        findViewById<TextView>(R.id.tvProduct).setOnClickListener {
            productScanClick()
        }
    }

    private fun inventoryClick() {
        val intent = Intent(this, InvInventorySearchActivity::class.java)
        startActivityForResult(intent, INVENTORY_REQUEST)
    }

    private fun productScanClick() {
        val intent = Intent(this, InvChoseProductSearchActivity::class.java)
        intent.putExtra("IS_INV_AUDIT", true)
        startActivityForResult(intent, SCAN)
    }

    private fun okClick() {
        invAuditNo = findViewById<EditText>(R.id.edInvCouponCode).text.toString().trim()
        if(findViewById<CheckBox>(R.id.cbPending).isChecked)
            invStatus += "PENDING,"

        if(findViewById<CheckBox>(R.id.cbApprove).isChecked)
            invStatus += "APPROVE,"

        if(findViewById<CheckBox>(R.id.cbFinish).isChecked)
            invStatus += "FINISH,"

        if(findViewById<CheckBox>(R.id.cbCancel).isChecked)
            invStatus += "CANCEL,"

        // every status selected means no status filter
        if(findViewById<CheckBox>(R.id.cbFinish).isChecked && findViewById<CheckBox>(R.id.cbApprove).isChecked && findViewById<CheckBox>(R.id.cbPending).isChecked && findViewById<CheckBox>(R.id.cbCancel).isChecked)
            invStatus = ""

        // Drops the trailing comma, so Pending and Cancel checked turns "PENDING,CANCEL," into
        // "PENDING,CANCEL". With no boxes checked the string stays empty and is skipped, because
        // substring(0, -1) would throw.
        if(invStatus != "")
            invStatus = invStatus.substring(0, invStatus.length - 1)

        val intent = Intent()
        intent.putExtra("invNo", invAuditNo)
        intent.putExtra("productKeyword", productKeyword)
        intent.putExtra("invCode", invCode)
        intent.putExtra("invStatus", invStatus)
        // The caller reads these extras only with RESULT_OK; leaving by the back button skips this
        // step and sends no criteria.
        setResult(RESULT_OK, intent)
        finish()
    }
}
