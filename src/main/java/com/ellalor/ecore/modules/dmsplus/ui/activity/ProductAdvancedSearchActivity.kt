package com.ellalor.ecore.modules.dmsplus.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import kotlinx.android.synthetic.main.activity_product_search_advanced.*

/**
 * Advanced product filter of ProductSearchActivity: product code and name typed in, the product
 * group picked in GroupProductSearchActivity and the product type (all, goods, service or combo).
 * Returns them as "PRODUCT_NO", "PRODUCT_NAME", "GROUP_PRODUCT" (group code) and "TYPE_PRODUCT";
 * an empty value leaves that filter out.
 */
class ProductAdvancedSearchActivity : BaseActivity() {
    // Empty until a group is picked, so "GROUP_PRODUCT" goes back empty and the group filter stays
    // off.
    private var groupCode = ""

    companion object {
        /**
         * Request code of the group picker; the pick comes back through onActivityResult under
         * this code.
         */
        const val GROUP_CLICK = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_search_advanced)
        ivBack.setOnClickListener { onBackPressed() }
        tvGroup.setOnClickListener {
            startActivityForResult(Intent(this, GroupProductSearchActivity::class.java), GROUP_CLICK)
        }
        tvOk.setOnClickListener { okClick() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or another request code keeps the current group code and label.
        if (resultCode == Activity.RESULT_OK && requestCode == GROUP_CLICK) {
            val group = data?.getParcelableExtra<ChoseModel>("CHOSE_MODEL") ?: return
            tvGroup.text = group.name
            groupCode = group.id
        }
    }

    private fun okClick() {
        // No checked button, or any id other than these three, gives an empty type, so no type
        // filter is applied.
        val type = when (rgType.checkedRadioButtonId) {
            R.id.rbProduct -> "PRODUCT"
            R.id.rbService -> "SERVICE"
            R.id.rbCombo -> "COMBO"
            else -> ""
        }
        // Code and name are trimmed, so input of only spaces counts as empty.
        val intent = Intent()
            .putExtra("PRODUCT_NO", edProductCode.text.toString().trim())
            .putExtra("PRODUCT_NAME", edProductName.text.toString().trim())
            .putExtra("GROUP_PRODUCT", groupCode)
            .putExtra("TYPE_PRODUCT", type)
        setResult(RESULT_OK, intent)
        finish()
    }
}
