/*
 * Shows a list of event specs as form rows, picking one of four row layouts from each entry's data
 * type, and reports edits and taps to EtemFKDEAdapterListener by list position. getItemViewType
 * maps dataType to a view type constant, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills in the description and value and then calls the holder's bindViewEvent to
 * attach listeners. The adapter only reads listEventSpec, so a typed value or picked item reaches
 * the model only if the listener writes it back. On a text row, the watcher is removed before
 * setText and attached again after it, so only user typing is reported.
 */
package com.ellalor.ecore.modules.etemnn.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.etemnn.mvp.model.response.EtemFEventSpec
import com.ellalor.ecore.utils.inflate

import java.util.ArrayList

/**
 * Every position passed to the listener is an index into listEventSpec as of the row's last bind.
 */
class EtemFKDEAdapter(
    val listener: EtemFKDEAdapterListener,
    private val listEventSpec: ArrayList<EtemFEventSpec>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Watcher now attached to edValue, kept so that the next bind can detach it first. It
         * stays null until this holder is bound for the first time.
         */
        var textWatcher: TextWatcher? = null

        /**
         * Called from onBindViewHolder after the value is set with setText, so the new watcher
         * reports only edits made after the bind.
         */
        fun bindViewEvent(position: Int) {

            val evtSpec = listEventSpec[position]

            // Each bind replaces the watcher from the earlier bind, so a recycled row keeps only
            // the watcher for its current position.
            itemView.findViewById<EditText>(R.id.edValue).removeTextChangedListener(textWatcher)
            textWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                    // Reads the EditText itself rather than s; both hold the same text once the
                    // change has been applied.
                    val value = itemView.findViewById<EditText>(R.id.edValue).text.toString()
                    // position is the value captured at bind time, not looked up when the text
                    // changes.
                    listener.kdeTextChange(position, value)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }
            itemView.findViewById<EditText>(R.id.edValue).addTextChangedListener(textWatcher)

            // Only flagList "1" rows get a row click; other rows clear it, so a recycled row does
            // not keep a click set by an earlier bind.
            if (evtSpec.flagList() == "1") {
                // For flagList "1" the editor is hidden and tvValue shows the value, so a row tap
                // through kdeTextScanFlagList is the only way this row reports input.
                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        listener.kdeTextScanFlagList(position)
                    }
                })
            } else {
                itemView.setOnClickListener(null)
            }
        }
    }

    /**
     * Date rows only show a value; tapping asks the listener through kdeDateClick to supply a new
     * one.
     */
    inner class DateViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bindViewEvent(position: Int) {
            // The click listener is replaced on every bind, so a recycled row reports its current
            // position.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener.kdeDateClick(position)
                }
            })
        }

    }

    /**
     * Master rows display kDEValueName, and a tap reports the position through kdeMasterClick.
     */
    inner class MasterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bindViewEvent(position: Int) {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener.kdeMasterClick(position)
                }
            })
        }

    }

    /**
     * Select-list rows display kDEValue, and a tap reports the position through
     * kdeSelectListClick.
     */
    inner class SelectListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bindViewEvent(position: Int) {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener.kdeSelectListClick(position)
                }
            })
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // An unknown viewType falls back to the text layout, which matches the else branch of
        // getItemViewType.
        when (viewType) {
            VIEW_TYPE_TEXT -> {
                val view = parent.inflate(R.layout.item_etemf_kde_text, false)
                return TextViewHolder(
                    view
                )
            }
            VIEW_TYPE_DATE -> {
                val view = parent.inflate(R.layout.item_etemf_kde_date, false)
                return DateViewHolder(
                    view
                )
            }
            VIEW_TYPE_MASTER -> {
                val view = parent.inflate(R.layout.item_etemf_kde_master, false)
                return MasterViewHolder(view)
            }
            VIEW_TYPE_SELECT -> {
                val view = parent.inflate(R.layout.item_etemf_kde_select_list, false)
                return SelectListViewHolder(view)
            }
            else -> {
                val view = parent.inflate(R.layout.item_etemf_kde_text, false)
                return TextViewHolder(
                    view
                )
            }
        }
    }

    /**
     * The match is exact and case-sensitive. For example "DATETIME" gives 2 and a DateViewHolder,
     * while "text", "NUMBER" or any other string gives VIEW_TYPE_TEXT.
     */
    override fun getItemViewType(position: Int): Int {
        return when (listEventSpec[position].dataType()) {
            "TEXT" -> {
                return VIEW_TYPE_TEXT
            }
            "SELECTLIST" -> {
                VIEW_TYPE_SELECT
            }
            "DATETIME" -> {
                VIEW_TYPE_DATE
            }
            "MASTER" -> {
                VIEW_TYPE_MASTER
            }
            else -> {
                VIEW_TYPE_TEXT
            }
        }
    }

    override fun getItemCount(): Int {
        return listEventSpec.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = listEventSpec[position]

        var description = item.kDEDesc()

        // Marks key fields. For example a kDEDesc of "Lot" with flagKey "1" is shown as "Lot*",
        // and any other flagKey leaves the text unchanged.
        if (item.flagKey() == "1") {
            description += "*"
        }

        if (holder is TextViewHolder) {

            // flagList "1" shows a read-only tvValue inside llFlagList. Every other value shows
            // the editable edValue.
            if (item.flagList() == "1") {
                holder.itemView.findViewById<LinearLayout>(R.id.llFlagList).visibility = View.VISIBLE
                holder.itemView.findViewById<EditText>(R.id.edValue).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tvValue).text = item.kDEValue
            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.llFlagList).visibility = View.GONE
                holder.itemView.findViewById<EditText>(R.id.edValue).visibility = View.VISIBLE
                // The watcher from an earlier bind is removed before setText, so setText does not
                // fire kdeTextChange for that earlier position.
                holder.itemView.findViewById<EditText>(R.id.edValue).removeTextChangedListener(holder.textWatcher)
                holder.itemView.findViewById<EditText>(R.id.edValue).setText(item.kDEValue)
                // The editor is enabled again on each bind, because a recycled row may have been
                // disabled by an earlier "100" entry.
                holder.itemView.findViewById<EditText>(R.id.edValue).isEnabled = true
                // With flagList "100" the value is shown but cannot be edited.
                if (item.flagList() == "100") {
                    holder.itemView.findViewById<EditText>(R.id.edValue).isEnabled = false
                }

            }

            holder.itemView.findViewById<TextView>(R.id.tvTextDescription).text = description
            // Must run after setText so that the watcher it attaches is not fired by the stored
            // value.
            holder.bindViewEvent(position)
        } else if (holder is DateViewHolder) {

            holder.itemView.findViewById<TextView>(R.id.tvDateDescription).text = description
            holder.itemView.findViewById<TextView>(R.id.tvDate).text = item.kDEValue
            holder.bindViewEvent(position)
        } else if (holder is MasterViewHolder) {

            holder.itemView.findViewById<TextView>(R.id.tvMasterDescription).text = description
            // Unlike the other rows, master rows show kDEValueName instead of kDEValue.
            holder.itemView.findViewById<TextView>(R.id.tvMaster).text = item.kDEValueName
            holder.bindViewEvent(position)
        } else if (holder is SelectListViewHolder) {

            holder.itemView.findViewById<TextView>(R.id.tvSelectListDescription).text = description
            holder.itemView.findViewById<TextView>(R.id.tvSelectList).text = item.kDEValue
            holder.bindViewEvent(position)
        }
    }

    companion object {
        /**
         * These values only need to be distinct. getItemViewType returns them and
         * onCreateViewHolder matches on them.
         */
        const val VIEW_TYPE_TEXT = 1
        const val VIEW_TYPE_DATE = 2
        const val VIEW_TYPE_MASTER = 3
        const val VIEW_TYPE_SELECT = 4
    }

    /**
     * Each callback receives the row's position in listEventSpec.
     */
    interface EtemFKDEAdapterListener {

        fun kdeDateClick(position: Int)

        fun kdeMasterClick(position: Int)

        fun kdeSelectListClick(position: Int)

        fun kdeTextChange(position: Int, value: String)

        fun kdeTextScanFlagList(position: Int)
    }

}
