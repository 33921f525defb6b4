/*
 * Shows the full catalogue of solutions in a RecyclerView, one row per AllSolution. Each row shows
 * the name, a fixed description text, an activation status label and a thumbnail. Binding first
 * reads the item's status flag to choose the label's text and colors, then picks the thumbnail
 * from the upper-cased solution code. Unlike MySolutionAdapter, rows have no click handling, and
 * the holder holds only the inflated view. The caller owns the ArrayList and must notify the
 * adapter when it changes.
 */
package com.ellalor.ecore.main.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.main.mvp.model.AllSolution
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_solution.view.*

class SolutionAdapter(
    private val context: Context,
    private val solutions: ArrayList<AllSolution>
) : RecyclerView.Adapter<SolutionAdapter.ViewHolder>() {

    // Every row uses the item_solution layout; the view type is not consulted.
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_solution))
    }

    // Row count is the list size, so an empty list binds nothing.
    override fun getItemCount(): Int {
        return solutions.size
    }

    // Runs again each time a recycled holder is reused, so the label text, colors and thumbnail
    // are set afresh for each position.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val solution = solutions[position]
        holder.itemView.tvSolutionName.text = solution.name
        // The description is the same literal for every row and is not taken from the solution.
        holder.itemView.tvDescription.text = "Description"
        // Only the exact string "1" counts as active; "0", "true" or any other text falls to the
        // else branch.
        if (solution.statustActive == "1") {
            // Active rows get black text on a white background.
            holder.itemView.tvStatus.text = "Active"
            holder.itemView.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
            holder.itemView.tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
        } else {
            // Any other status shows "Activate" on the primary color. Only the background is set
            // in this branch; the text color is not touched here.
            holder.itemView.tvStatus.text = "Activate"
            holder.itemView.tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
        }
        // Matching ignores case through toUpperCase, so "qinvoice" becomes "QINVOICE" and shows
        // ic_solution_qinvoice. This table lists fewer codes than MySolutionAdapter: HDDT, LQDMS
        // and ETEMNN are absent, so they fall to the else branch and show imgplaceholder.
        when (solution.solutionCode.toUpperCase()) {
            "SKYCIC" -> {
                holder.itemView.ivThum.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_solution_skycic
                    )
                )
            }
            "DMSPLUS" -> {
                holder.itemView.ivThum.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_solution_dms
                    )
                )
            }
            "VELOCA" -> {
                holder.itemView.ivThum.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_solution_veloca
                    )
                )
            }
            "INBRAND" -> {
                // INBRAND shares the ic_solution_etem icon.
                holder.itemView.ivThum.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_solution_etem
                    )
                )
            }
            "LOGISTIC" -> {
                holder.itemView.ivThum.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_logistic
                    )
                )
            }
            "TRACEINFO" -> {
                holder.itemView.ivThum.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_traceinfo
                    )
                )
            }
            "QCONTRACT" -> {
                holder.itemView.ivThum.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_solution_qcontract
                    )
                )
            }
            "XNK" -> {
                holder.itemView.ivThum.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_xuatnhapkhau
                    )
                )
            }
            "ICIC" -> {
                // ICIC reuses the SKYCIC icon.
                holder.itemView.ivThum.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_solution_skycic
                    )
                )
            }
            "CUSTOMERCENTER" -> {
                // CUSTOMERCENTER and PRODUCTCENTER explicitly get the placeholder, the same image
                // the else branch would give.
                holder.itemView.ivThum.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.imgplaceholder))
            }
            "PRODUCTCENTER" -> {
                holder.itemView.ivThum.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.imgplaceholder))
            }
            "INVENTORY" -> {
                holder.itemView.ivThum.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_solution_qrbox
                    )
                )
            }
            "DASHBOARD" -> {
                holder.itemView.ivThum.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_solution_dashboard
                    )
                )
            }
            "QINVOICE" -> {
                holder.itemView.ivThum.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_solution_qinvoice
                    )
                )
            }
            else -> {
                // Any code not listed above gets imgplaceholder, so a new code shows the
                // placeholder until a branch is added for it.
                holder.itemView.ivThum.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.imgplaceholder
                    )
                )
            }
        }
    }

    // Holds no fields or logic; rows are reached through itemView, and no click handling is bound
    // for this list.
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
