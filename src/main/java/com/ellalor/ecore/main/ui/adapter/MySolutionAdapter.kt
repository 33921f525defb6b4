/*
 * Shows the user's own solutions in a RecyclerView, one row per UserSolution in the passed
 * ArrayList. Each row gets the solution's name and a thumbnail picked by matching the upper-cased
 * solution code against a fixed table. A tap on a row is forwarded to the MySolutionListener with
 * that row's position. The adapter keeps a reference to the caller's list rather than a copy of
 * its own, so the caller must notify the adapter whenever it changes the list.
 */
package com.ellalor.ecore.main.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.main.mvp.model.UserSolution
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_my_solution.view.*

class MySolutionAdapter(
    private val context: Context,
    private val listener: MySolutionListener,
    private val solutions: ArrayList<UserSolution>
) : RecyclerView.Adapter<MySolutionAdapter.ViewHolder>() {

    // Every row is built from the item_my_solution layout under parent; the view type argument is
    // ignored because all rows share one layout.
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): MySolutionAdapter.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.item_my_solution))
    }

    // Row count comes straight from the list size, so an empty list shows no rows and
    // onBindViewHolder is never called.
    override fun getItemCount(): Int {
        return solutions.size
    }

    // Called for each newly shown row and again whenever a recycled holder is reused for another
    // position, so every view a row shows has to be set here.
    override fun onBindViewHolder(holder: MySolutionAdapter.ViewHolder, position: Int) {
        // position lies in 0 until solutions.size, as reported by getItemCount.
        val solution = solutions[position]
        holder.itemView.tvSolutionName.text = solution.name
        // The code is upper-cased before matching, so "veloca" and "Veloca" both select
        // ic_solution_veloca. Several codes share one icon: SKYCIC and ICIC use
        // ic_solution_skycic, INBRAND and ETEMNN use ic_solution_etem, and HDDT and QINVOICE use
        // ic_solution_qinvoice. CUSTOMERCENTER and PRODUCTCENTER set no image, so ivThum keeps
        // whatever the layout or an earlier bind left in it. Any unlisted code gets
        // imgplaceholder.
        when (solution.solutionCode.toUpperCase()) {
            "SKYCIC" -> holder.itemView.ivThum.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_solution_skycic
                )
            )
            "DMSPLUS" -> holder.itemView.ivThum.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_solution_dms
                )
            )
            "VELOCA" -> holder.itemView.ivThum.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_solution_veloca
                )
            )
            "INBRAND" -> holder.itemView.ivThum.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_solution_etem
                )
            )
            "LOGISTIC" -> holder.itemView.ivThum.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_logistic
                )
            )
            "TRACEINFO" -> holder.itemView.ivThum.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_traceinfo
                )
            )
            "QCONTRACT" -> holder.itemView.ivThum.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_solution_qcontract
                )
            )
            "XNK" -> holder.itemView.ivThum.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_xuatnhapkhau
                )
            )
            "HDDT" -> holder.itemView.ivThum.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_solution_qinvoice
                )
            )
            "ICIC" -> holder.itemView.ivThum.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_solution_skycic
                )
            )
            "LQDMS" -> holder.itemView.ivThum.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_solution_lqdms
                )
            )
            "CUSTOMERCENTER" -> {
            }
            "PRODUCTCENTER" -> {
            }
            "INVENTORY" -> holder.itemView.ivThum.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_solution_qrbox
                )
            )
            "DASHBOARD" -> holder.itemView.ivThum.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_solution_dashboard
                )
            )
            "ETEMNN" -> holder.itemView.ivThum.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_solution_etem
                )
            )
            "QINVOICE" -> holder.itemView.ivThum.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_solution_qinvoice
                )
            )
            else -> holder.itemView.ivThum.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.imgplaceholder
                )
            )
        }
        // The click is rebound on every bind, so the listener receives the position this holder
        // was most recently bound to.
        holder.bindClick(position)
    }

    // Declared inner so the holder can reach the adapter's listener.
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bindClick(position: Int) {
            // Replaces any listener set by an earlier bind of this recycled view, so each row has
            // only one active click handler.
            itemView.setOnClickListener {
                listener.solutionClick(
                    position
                )
            }
        }
    }

    // Callback through which the owning screen learns which row was tapped. It receives only the
    // index, so the caller maps it back into its own solutions list.
    interface MySolutionListener {
        fun solutionClick(position: Int)
    }
}
