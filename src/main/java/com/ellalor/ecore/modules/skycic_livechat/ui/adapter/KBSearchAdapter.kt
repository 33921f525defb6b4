/*
 * Shows a list of Knowledgebase entries as item_kb rows with a title, a detail text and a tag
 * field. The list is held by reference, so the row count follows its current size and whoever
 * changes it must notify the adapter. When an entry has tags, its comma-separated tag string is
 * turned into tags on the TagsEditText, and an empty suggestion adapter with a threshold of 1 is
 * attached to that field.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListAdapter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.R
import com.ellalor.ecore.custom.EdittextTagView.TagsEditText
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.Knowledgebase

class KBSearchAdapter(val context: Context,
                      private val KBSearchs: ArrayList<Knowledgebase>) : RecyclerView.Adapter<KBSearchAdapter.ViewHolder>() {

    inner class ViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_kb, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return KBSearchs.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows are looked up with findViewById on every bind because the ViewHolder caches no
        // views.
        val knowledgebase = KBSearchs[position]
        holder.itemView.findViewById<TextView>(R.id.tvTitleKB).text = knowledgebase.Title
        holder.itemView.findViewById<TextView>(R.id.tvDetailKB).text = knowledgebase.Detail
        // An empty tag string skips the tag setup and clears any tags a recycled row still shows
        // from its previous item.
        if(knowledgebase.tag() != ""){
            val listTag : ArrayList<String> =  ArrayList()
            // The split is only on the comma and does not trim, so "faq, login" gives "faq" and "
            // login" with its leading space kept.
            val separated = knowledgebase.tag().split(",").toTypedArray()
            for(i in separated){
                listTag.add(i)
            }
            holder.itemView.findViewById<TagsEditText>(R.id.edTagKB)
                .setTags(listTag.toTypedArray())

            holder.itemView.findViewById<TagsEditText>(R.id.edTagKB)
                .setTagsWithSpacesEnabled(true)

            // autocomplete suggestions for performing auto complete
            val adapter: ArrayAdapter<String> = ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line)
            holder.itemView.findViewById<TagsEditText>(R.id.edTagKB).setAdapter(adapter)

            holder.itemView.findViewById<TagsEditText>(R.id.edTagKB).setThreshold(1)
        } else {
            holder.itemView.findViewById<TagsEditText>(R.id.edTagKB)
                .setTags(arrayOf<String>())
        }
    }
}
