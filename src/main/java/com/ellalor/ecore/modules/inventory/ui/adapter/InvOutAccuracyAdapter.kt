/*
 * Shows a numbered list of scanned QR codes for an inventory-out check, one row per InventoryOutQR
 * with a label picked from its QRType. The adapter reads the caller's list directly, so the caller
 * must notify it after changing the list.
 */
package com.ellalor.ecore.modules.inventory.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.modules.inventory.mvp.model.body.InventoryOutQR
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_inventory_out_qr.view.*

class InvOutAccuracyAdapter(private val qrCodes: ArrayList<InventoryOutQR>): RecyclerView.Adapter<InvOutAccuracyAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvOutAccuracyAdapter.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_inventory_out_qr))
    }

    override fun getItemCount(): Int {
        return qrCodes.size
    }

    override fun onBindViewHolder(holder: InvOutAccuracyAdapter.ViewHolder, position: Int) {
        // Row numbers start at 1, so position 0 shows "1".
        holder.itemView.tvStt.text = (position + 1).toString()
        holder.itemView.tvQr.text = qrCodes[position].QRCode
        // Only "TEM" and "BOX" are matched. Any other QRType, null included, falls to the else
        // label.
        when(qrCodes[position].QRType) {
            "TEM" -> holder.itemView.tvQrType.text = "TEM QR"
            "BOX" -> holder.itemView.tvQrType.text = "TEM HỘP"
            else -> holder.itemView.tvQrType.text = "TEM THÙNG"
        }
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view)
}
