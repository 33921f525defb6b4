/*
 * Shows the InventoryOutCover items passed under "PRODUCT" as a list inside an AlertDialog, with
 * an OK button routed to a listener. onCreateDialog reads the argument, builds
 * ProductInOrderAdapter over that list and attaches it to the RecyclerView with a vertical layout
 * manager. It then returns the dialog already shown by the builder.
 */
package com.ellalor.ecore.modules.etem.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog
import com.ellalor.ecore.modules.etem.ui.adapter.ProductInOrderAdapter
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutCover

class ProductInOrderDialog : BaseDialog() {
    /**
     * Replaced, not appended to, each time onCreateDialog runs.
     */
    private var productCovers = arrayListOf<InventoryOutCover>()

    private lateinit var adapter: ProductInOrderAdapter
    /**
     * Not kept when the system rebuilds the dialog; OK then only dismisses.
     */
    private lateinit var listener: ProductInOrderListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        // Get the layout inflater
        val layoutInflater = LayoutInflater.from(requireContext())
        val v: View = layoutInflater.inflate(R.layout.dialog_product_in_order, null, false)
        builder.setView(v)

        // A missing argument or key yields an empty list, so the dialog opens with no rows.
        productCovers = arguments?.getParcelableArrayList<InventoryOutCover>("PRODUCT") ?: arrayListOf()
        adapter = ProductInOrderAdapter(requireContext(), productCovers)
        v.findViewById<RecyclerView>(R.id.rvProduct).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ProductInOrderDialog.adapter
        }
        // The adapter already received the list in its constructor; this call refreshes the rows
        // after attaching.
        adapter.notifyDataSetChanged()

        // As in the other dialogs, OK does not dismiss; the listener decides (without one, it dismisses).
        v.findViewById<Button>(R.id.btnOK).setOnClickListener {
            if (::listener.isInitialized) listener.okClick() else dismiss()
        }

        // show() both builds and displays the dialog, which the fragment then uses as its own.
        return builder.show()
    }

    fun setListener(l: ProductInOrderListener) {
        listener = l
    }

    interface ProductInOrderListener {
        fun okClick()
    }
}
