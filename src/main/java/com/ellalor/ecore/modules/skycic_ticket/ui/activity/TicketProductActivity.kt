/*
 * Shows ticket products in a three-column grid and returns a product list to the screen that
 * opened it. onCreate first reads the stored user credentials and organisation ids. It then reads
 * an optional model id and any already chosen products from the launching intent. Finally it sets
 * up the grid and a scroll listener that raises a loading flag once the end of the list comes
 * near. The save button puts ticketProducts into the result under "PRODUCTS" and finishes the
 * activity.
 */
package com.ellalor.ecore.modules.skycic_ticket.ui.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseModuleActivity
import com.ellalor.ecore.custom.GridSpacingItemDecoration
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.TicketProduct
import kotlinx.android.synthetic.main.activity_ticket_product.*

class TicketProductActivity : BaseModuleActivity() {
    private var pageIndex: Int = 0

    private var isLoading = false
    private var totalItemCount = 0
    private var lastvisibleItemPosition = 0

    private val productsChose: ArrayList<TicketProduct> = arrayListOf()
    private val ticketProducts: ArrayList<TicketProduct> = arrayListOf()
    private var passWord: String = ""

    private var orgId : String = ""
    private var netWorkId : String = ""
    private var ticketModel : String = ""

    private var progressDialog: Dialog? = null

    // How many positions before the last item still count as near the end of the list; the scroll
    // listener uses it together with pageSize.
    private val threshold: Int = 3
    private val pageSize: Int = 20

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_product)

        // progress dialog
        progressDialog = progressLoadingDialog(this@TicketProductActivity)

        // Both reads use !!, so a null from tinyDB for either key throws here before the layout is
        // wired up.
        setUserCode(tinyDB.getString("USER_EMAIL")!!)
        passWord = tinyDB.getString("PASS_WORD")!!
        // Organisation ids are stored as Long with a default of 0, so a missing key yields the
        // string "0".
        netWorkId = tinyDB.getLong("ORGPARENT", 0).toString()
        orgId = tinyDB.getLong("ORG", 0).toString()

        if (intent.getStringExtra("MODEL_ID") != null) {
            ticketModel = intent.getStringExtra("MODEL_ID") ?: ""
        }

        if (intent.getParcelableArrayListExtra<TicketProduct>("PRODUCTS") != null) {
            // The chosen products from the intent are added to productsChose, which starts empty.
            this.productsChose.addAll(intent.getParcelableArrayListExtra<TicketProduct>("PRODUCTS") ?: arrayListOf())
        }

        rvProduct.layoutManager = GridLayoutManager(this@TicketProductActivity, 3)
        rvProduct.addItemDecoration(GridSpacingItemDecoration(3, 8, true))

        rvProduct.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The cast succeeds because GridLayoutManager extends LinearLayoutManager.
                val linearLayoutManager : LinearLayoutManager =
                    recyclerView.layoutManager as LinearLayoutManager

                totalItemCount = linearLayoutManager.itemCount
                lastvisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()

                if (!isLoading) {
                    // Example with pageSize 20 and threshold 3: with 20 items and position 17 last
                    // visible, 17 + 3 >= 20, so the flag is set. With only 15 items the outer test
                    // can pass, but 15 < 20 leaves the flag false.
                    if (lastvisibleItemPosition + threshold >= totalItemCount) {

                        if (totalItemCount >= pageSize) {
                            isLoading = true
                        }

                    }
                }
            }
        })

        setEventClick()
    }

    private fun setEventClick() {
        ivBack.setOnClickListener {
            onBackPressed()
        }

        ivSave.setOnClickListener {
            saveClick()
        }
    }

    private fun saveClick(){
        val intent = Intent()
        // The result carries ticketProducts, not productsChose.
        intent.putParcelableArrayListExtra("PRODUCTS", ticketProducts)
        setResult(RESULT_OK, intent)
        finish()
    }
}
