/*
 * Collects advanced search criteria for inventory moves (a move number, a product, the source and
 * destination inventories, and statuses) and returns them to the calling screen as Intent extras.
 * Tapping the inventory or product fields opens a picker for a result. onActivityResult then shows
 * the picked name and stores its code in a field. okClick reads the move number and checkboxes,
 * builds the status list, sends every criterion back with RESULT_OK and closes. Fields start
 * empty, so any criterion left untouched is returned as an empty string.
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
import com.ellalor.ecore.modules.etem.mvp.model.response.Inventory
import com.ellalor.ecore.modules.inventory.mvp.model.response.Product

/**
 * Request codes for the pickers; both inventory pickers open the same activity, so only the
 * request code tells which field a result fills.
 */
class InvMoveAdvanceSearchActivity : BaseActivity() {
    companion object {
        const val SCAN = 0x01

        const val INVENTORY_OUT = 0x02
        const val INVENTORY_IN = 0x03

    }

    /**
     * Criteria held between picker results and okClick; each is sent back in its own extra.
     */
    private var invMoveNo = ""
    private var productKeyword = ""
    private var invCodeOut = ""
    private var invCodeIn = ""
    private var invStatus = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_move_advance_search)
        setViewEvent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SCAN) {
                // A SCAN result must carry data, because `!!` throws on null; a missing PRODUCT
                // extra falls back to an empty Product.
                var product = data!!.getParcelableExtra<Product>("PRODUCT")
                if (product == null) {
                    product = Product()
                }

                val tvProduct = findViewById(R.id.tvProduct) as TextView
                tvProduct.text = product.productName()
                // The user-facing product code, not the displayed name, goes into the KEYWORD
                // extra.
                productKeyword = product.productCodeUser()
            }

            if (requestCode == INVENTORY_OUT) {
                var inventory: Inventory? = null
                if (data != null) {
                    inventory = data.getParcelableExtra("INVENTORY")
                }
                val tvInvOut = findViewById(R.id.tvInvOut) as TextView
                // With no INVENTORY extra the label gets null text and the code falls back to "".
                tvInvOut.text = inventory?.invName()
                invCodeOut = inventory?.invCode() ?: ""
                Log.d("CUSTOMER_CODE", invCodeOut)
            }
            if (requestCode == INVENTORY_IN) {
                var inventory: Inventory? = null
                if (data != null) {
                    inventory = data.getParcelableExtra("INVENTORY")
                }
                val tvInvIn = findViewById(R.id.tvInvIn) as TextView
                tvInvIn.text = inventory?.invName()
                invCodeIn = inventory?.invCode() ?: ""
                Log.d("CUSTOMER_CODE", invCodeIn)
            }
        }
    }

    private fun setViewEvent() {
        val ivBack = findViewById(R.id.ivBack) as ImageView
        ivBack.setOnClickListener { onBackPressed() }

        val tvInvOut = findViewById(R.id.tvInvOut) as TextView
        tvInvOut.setOnClickListener { invOutClick() }

        val tvInvIn = findViewById(R.id.tvInvIn) as TextView
        tvInvIn.setOnClickListener { invInClick() }

        val tvProduct = findViewById(R.id.tvProduct) as TextView
        tvProduct.setOnClickListener { productScanClick() }

        val tvOk = findViewById(R.id.tvOk) as TextView
        tvOk.setOnClickListener { okClick() }
    }

    /**
     * Starts the same picker as invInClick; only the request code differs.
     */
    private fun invOutClick() {
        val intent = Intent(this, InvInventorySearchActivity::class.java)
        startActivityForResult(intent, INVENTORY_OUT)
    }

    private fun invInClick() {
        val intent = Intent(this, InvInventorySearchActivity::class.java)
        startActivityForResult(intent, INVENTORY_IN)
    }

    private fun productScanClick() {
        val intent = Intent(this, InvChoseProductSearchActivity::class.java)
        // Tells the product picker it was opened from the inventory-move search.
        intent.putExtra("IS_INV_MOVE",true)
        startActivityForResult(intent, SCAN)
    }

    private fun okClick() {
        val edMoveNo = findViewById(R.id.edMoveNo) as EditText
        invMoveNo = edMoveNo.text.toString().trim()

        // Builds a comma-separated list: Pending and Approve checked gives "PENDING,APPROVE,". The
        // Expired box adds CANCEL.
        if (findViewById<CheckBox>(R.id.cbPending).isChecked) invStatus += "PENDING,"
        if (findViewById<CheckBox>(R.id.cbApprove).isChecked) invStatus += "APPROVE,"
        if (findViewById<CheckBox>(R.id.cbExpired).isChecked) invStatus += "CANCEL,"

        // All statuses selected means no status filter
        if ((findViewById<CheckBox>(R.id.cbExpired).isChecked) &&
                (findViewById<CheckBox>(R.id.cbApprove).isChecked) &&
                (findViewById<CheckBox>(R.id.cbPending).isChecked)) {
            // With none checked the list also stays "", so both cases send no status filter.
            invStatus = ""
        }

        // Drop the trailing comma
        if (invStatus != "") invStatus = invStatus.substring(0, invStatus.length - 1)

        val intent = Intent()

        // The caller reads these extra keys; renaming one breaks that side.
        intent.putExtra("INV_MOVE_NO", invMoveNo)
        intent.putExtra("KEYWORD", productKeyword)
        intent.putExtra("INV_OUT", invCodeOut)
        intent.putExtra("INV_IN", invCodeIn)
        intent.putExtra("STATUS", invStatus)

        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
