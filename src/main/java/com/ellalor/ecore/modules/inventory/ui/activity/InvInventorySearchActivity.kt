/*
 * Lets the user search inventory items and returns the chosen one to the calling screen. onCreate
 * injects and attaches the presenter, binds the adapter to the shared inventories list and loads
 * results for an empty keyword. Each edit of the search field loads again with the trimmed text.
 * The presenter answers through showInventory, which refills the list with active items only, or
 * through showError. A tap hands the picked item back as a result and closes the screen, and
 * onDestroy disposes the presenter.
 */
package com.ellalor.ecore.modules.inventory.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.recyclerview.widget.LinearLayoutManager

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseActivity
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.etem.mvp.model.body.InventorySearchBody
import com.ellalor.ecore.modules.etem.mvp.model.response.Inventory
import com.ellalor.ecore.modules.etem.mvp.model.response.InventoryData
import com.ellalor.ecore.modules.inventory.mvp.presenter.InventoryPresenter
import com.ellalor.ecore.modules.inventory.mvp.view.InventoryViewPresenter
import com.ellalor.ecore.modules.inventory.ui.adapter.InvInventoryAdapter
import com.ellalor.ecore.utils.Constants

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_inv_inventory_search.*

class InvInventorySearchActivity : BaseActivity(), InventoryViewPresenter, InvInventoryAdapter.InvInventoryListener {

    private lateinit var adapter: InvInventoryAdapter;
    // The adapter holds this same list instance, so showInventory changes it in place and notifies
    // instead of replacing it, and inventoryClick indexes into it.
    private val inventories: ArrayList<Inventory> = ArrayList()

    @Inject
    lateinit var inventoryPresenter: InventoryPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inv_inventory_search)

        // Injection must come before attachView, because inventoryPresenter is lateinit and
        // reading it earlier throws.
        getComponent().injection(this)
        inventoryPresenter.attachView(this)

        adapter = InvInventoryAdapter(this, inventories)
        rvInventory.adapter = adapter
        rvInventory.layoutManager = LinearLayoutManager(this)
        rvInventory.addItemDecoration(VerticalSpaceItemDecoration(Constants.toDP(this, 8)))

        // An empty keyword requests the unfiltered first list when the screen opens.
        loadInventory("")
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

        edSearch.addTextChangedListener(edSearchChange())
    }

    private fun loadInventory(keyword: String) {
        // Only the user code and keyword change between searches, and the other arguments are the
        // same fixed values every time.
        val body = InventorySearchBody(getUserCode(), "", keyword, "1", 0, 30)
        inventoryPresenter.getInventory(getToken(), getNetworkID(), getOrgID(), body)
    }

    override fun inventoryClick(position: Int) {
        // The position refers to the filtered list, so it matches a row that showInventory kept.
        val inventory = inventories[position]

        val intent = Intent()
        // The caller reads the picked item back under the "INVENTORY" key.
        intent.putExtra("INVENTORY", inventory)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showInventory(data: InventoryData) {
        // The list is cleared first so rows from an earlier keyword do not mix in. For example,
        // three results flagged "1", "0" and "1" leave two rows.
        inventories.clear()
        for (inventory: Inventory in data.iventory) {
            if (inventory.flagActive == "1") {
                inventories.add(inventory)
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun showError(data: ErrorInfoData) {
        showErrorDialog(data)
    }

    private fun edSearchChange(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s:Editable?) {
                // This reads the field's current text instead of s and trims it, so "  abc "
                // searches "abc". A request is sent on every change.
                val keyword = edSearch.text.toString().trim()
                loadInventory(keyword)
            }
            override fun beforeTextChanged(s:CharSequence?, start:Int, count:Int, after:Int) {}
            override fun onTextChanged(s:CharSequence?, start:Int, before:Int, count:Int) {}
        }
    }
}
