/*
 * Lists ResultAdvice entries in a RecyclerView, showing each entry's Name and its Count as text,
 * and reports a row tap to the ResultAdviceListener given at construction as that row's position.
 * onBindViewHolder fills the text and then calls the holder's bindClick, which replaces any
 * earlier click listener on the reused row.
 */
package com.ellalor.ecore.modules.statistics.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.statistics.mvp.model.response.ResultAdvice
import com.ellalor.ecore.utils.inflate
import kotlinx.android.synthetic.main.item_result_advice_statistic.view.*

class ResultAdviceAdapter(private val statistics: ArrayList<ResultAdvice>,
                          private val listener: ResultAdviceListener)
    : RecyclerView.Adapter<ResultAdviceAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(parent.inflate(R.layout.item_result_advice_statistic, false))

    override fun getItemCount(): Int = statistics.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val statistic = statistics[position]
        with (holder) {
            itemView.tvName.text = statistic.Name
            itemView.tvCount.text = statistic.Count.toString()
            bindClick(position)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The position is captured when the row is bound, so a tap reports the index from the last
         * bind.
         */
        fun bindClick(position: Int) {
            itemView.setOnClickListener { listener.itemClick(position) }
        }
    }

    interface ResultAdviceListener {
        fun itemClick(position: Int)
    }

}
