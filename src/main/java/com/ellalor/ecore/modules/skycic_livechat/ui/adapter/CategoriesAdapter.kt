/*
 * Shows KBCategoryData entries as single text rows, using the same layout for a spinner's selected
 * view and for its dropdown list, with only each category's Name displayed.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.KBCategoryData

class CategoriesAdapter(context: Context, bookmarks: ArrayList<KBCategoryData>) :
    ArrayAdapter<KBCategoryData>(context, 0, bookmarks) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    /**
     * Inflates item_spinner_categories only when no recycled view is offered. The position must
     * fall within the list given to the constructor, since the item is asserted non-null.
     */
    private fun initView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spinner_categories, parent, false)
        }

        val tvSpinner = convertView!!.findViewById<TextView>(R.id.tvSpinner)
        val categoriesData = getItem(position)!!
        tvSpinner.text = categoriesData.Name
        return convertView
    }
}
