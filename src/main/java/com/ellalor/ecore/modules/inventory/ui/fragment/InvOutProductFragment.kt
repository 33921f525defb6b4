/*
 * Shows and edits the product lines of an outgoing inventory document whose state lives in static
 * fields of InvOutCreateActivity: the header (inventoryOut), the status (invOutStatus) and the
 * cover, detail, lot and serial lists. Each onResume copies the shared cover list into a local
 * list that the adapter displays, then recomputes the totals. The search and scan buttons open
 * other activities only when a warehouse code is set, and they are visible only for a pending or
 * unset status with no reference number. A swipe removes a product from the local list and from
 * all four shared lists, then refreshes the adapter and the totals.
 */
package com.ellalor.ecore.modules.inventory.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseFragment
import com.ellalor.ecore.custom.SwipeToDeleteCallback
import com.ellalor.ecore.custom.VerticalSpaceItemDecoration
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutCover
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutDtl
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutInstLot
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutInstSerial
import com.ellalor.ecore.modules.inventory.ui.activity.BarcodeScanerActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutCreateActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutProductDetailActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvProductSearchActivity
import com.ellalor.ecore.modules.inventory.ui.adapter.InvOutProductAdapter
import com.ellalor.ecore.utils.KeyboardManager
import com.ellalor.ecore.utils.PriceUtils

class InvOutProductFragment : BaseFragment(), InvOutProductAdapter.InvOutProductListener {

    /**
     * The adapter is given this same list instance, so the list is changed in place with clear,
     * addAll and removeAt and is never reassigned.
     */
    private var products : ArrayList<InventoryOutCover> = ArrayList()
    /**
     * Set in onViewCreated, which runs before onResume uses it.
     */
    private lateinit var adapter: InvOutProductAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_inventory_out_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        KeyboardManager.setupTouchHideKeybroad(requireActivity(), requireView().findViewById<LinearLayout>(R.id.layout))

        // The adapter starts with an empty list; onResume fills it.
        adapter = InvOutProductAdapter(this, products)
        requireView().findViewById<RecyclerView>(R.id.rvProduct).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvProduct).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rvProduct).addItemDecoration(VerticalSpaceItemDecoration(16f))

        val itemTouchHelperCallback = object : SwipeToDeleteCallback(requireContext()) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The position is read when the swipe happens and is used as an index into
                // products.
                val position = viewHolder.adapterPosition

                deleteProduct(position)
            }
        }

        val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        itemTouchHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rvProduct))

        setViewEvent()
        // Sets the first button visibility; onResume sets it again with the same conditions each
        // time the fragment is shown.
        checkDisable()

    }

    override fun onResume() {
        super.onResume()
        // Clearing and refilling, rather than assigning a new list, keeps the adapter pointing at
        // the current data.
        products.clear()
        products.addAll(InvOutCreateActivity.inventoryOutCover)
        // A non-empty refNo means the products come from a referenced document, so adding by
        // search or scan is hidden. This overrides the visibility that checkDisable set, and also
        // hides the buttons when the document is neither pending nor without a status.
        if(InvOutCreateActivity.inventoryOut.refNo() != "" || (InvOutCreateActivity.invOutStatus != "PENDING" && InvOutCreateActivity.invOutStatus != ""))
        {
            requireView().findViewById<ImageView>(R.id.ivSearch).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivScan).visibility = View.GONE
        }
        else
        {
            requireView().findViewById<ImageView>(R.id.ivSearch).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivScan).visibility = View.VISIBLE
        }
        // The whole list may have changed, so the adapter is refreshed in full rather than by
        // item.
        adapter.notifyDataSetChanged()
        calcPrice()
    }

    private fun setViewEvent() {
        requireView().findViewById<ImageView>(R.id.ivSearch).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                searchProduct()
            }
        })

        requireView().findViewById<ImageView>(R.id.ivScan).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                scanProductClick()
            }
        })
    }

    override fun productClick(position: Int) {
        val intent = Intent(activity, InvOutProductDetailActivity::class.java)
        // The index is passed with the cover so the detail screen can tell which entry of the list
        // it is showing.
        intent.putExtra("PRODUCT_COVER", products[position])
        intent.putExtra("POSITION", position)
        startActivity(intent)
    }


    private fun searchProduct() {
        // An empty invCodeOut means no warehouse is chosen, so a short toast is shown and no
        // screen opens.
        if(InvOutCreateActivity.inventoryOut.invCodeOut == ""){
            Toast.makeText(context,"Yêu cầu chọn kho",Toast.LENGTH_SHORT).show()
        }else{
            val intent = Intent(activity, InvProductSearchActivity::class.java)
            // Tells the search screen that it serves an outgoing document.
            intent.putExtra("IS_INV_OUT", true)
            startActivity(intent)
        }
    }

    private fun scanProductClick() {
        if(InvOutCreateActivity.inventoryOut.invCodeOut != ""){
            val intent = Intent(activity, BarcodeScanerActivity::class.java)
            // The scan screen gets IS_INV_IN false and SCAN_PRODUCT "product" as its mode flags.
            intent.putExtra("IS_INV_IN", false)
            intent.putExtra("SCAN_PRODUCT", "product")
            startActivity(intent)
        }else{
            Toast.makeText(context,"Yêu cầu chọn kho",Toast.LENGTH_SHORT).show()
        }
    }
    private fun checkDisable() {

        // Buttons are hidden for any status other than "PENDING" or empty. For "PENDING" or empty
        // they are still hidden when refNo is non-empty, so they show only for an editable status
        // with no reference.
        if(InvOutCreateActivity.invOutStatus != "PENDING" && InvOutCreateActivity.invOutStatus != "") {
            requireView().findViewById<ImageView>(R.id.ivSearch).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivScan).visibility = View.GONE
        }else{
            if(InvOutCreateActivity.inventoryOut.refNo() != "")
            {
                requireView().findViewById<ImageView>(R.id.ivSearch).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivScan).visibility = View.GONE
            }
            else
            {
                requireView().findViewById<ImageView>(R.id.ivSearch).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.ivScan).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sums over every cover. For example, with uPOut 10, uPOutDesc 2, qty 3 and valOutAfterDesc
     * 24, the totals are 30, 6 and 24. valOutAfterDesc is added as stored and is not recomputed
     * from qty. A null qty throws.
     */
    private fun calcPrice() {
        var totalVal = 0.0
        var totalValDesc = 0.0
        var totalValAfterDesc = 0.0
        for(product in products){
            totalVal += (product.uPOut * product.qty!!)
            totalValDesc += (product.uPOutDesc * product.qty!!)
            totalValAfterDesc += product.valOutAfterDesc
        }

        requireView().findViewById<TextView>(R.id.tvTotalVal).text = PriceUtils.formatDecimal(totalVal)
        requireView().findViewById<TextView>(R.id.tvTotalValDesc).text = PriceUtils.formatDecimal(totalValDesc)
        requireView().findViewById<TextView>(R.id.tvTotalValAfterDesc).text = PriceUtils.formatDecimal(totalValAfterDesc)
        // Shows the number of cover lines, not the sum of their quantities.
        requireView().findViewById<TextView>(R.id.tvTotalOrder).text = products.size.toString()
    }

    private fun deleteProduct(position: Int) {
        // Deletes only while the status is "PENDING" or empty; for any other status the lists are
        // left unchanged.
        if((InvOutCreateActivity.invOutStatus == "PENDING" || InvOutCreateActivity.invOutStatus == "")) {
            val product = products[position]
            // Removes the cover from the shared list by equality.
            InvOutCreateActivity.inventoryOutCover.remove(product)
            // Detail, lot and serial rows are matched by productCodeRoot, so every row with that
            // root is dropped, including rows of other covers that share the root. Each filter
            // builds a new list that replaces the shared field.
            InvOutCreateActivity.inventoryOutDtl = InvOutCreateActivity.inventoryOutDtl.filter { p -> p.productCodeRoot != product.productCodeRoot } as ArrayList<InventoryOutDtl>
            InvOutCreateActivity.inventoryOutLot = InvOutCreateActivity.inventoryOutLot.filter { p -> p.productCodeRoot != product.productCodeRoot } as ArrayList<InventoryOutInstLot>
            InvOutCreateActivity.inventoryOutSerial = InvOutCreateActivity.inventoryOutSerial.filter { p -> p.productCodeRoot != product.productCodeRoot } as ArrayList<InventoryOutInstSerial>
            // The local list is separate from the shared one, so it must be trimmed too. Removing
            // by index here matches the position that the adapter showed.
            products.removeAt(position)
            adapter.notifyDataSetChanged()
            calcPrice()
        }
    }
}
