/*
 * Creates one contact row per MessengerContact from the item_messager_contact layout. The adapter
 * is typed on the base RecyclerView.ViewHolder, so onBindViewHolder receives holders under that
 * type rather than as ContactViewHolder.
 */
package com.ellalor.ecore.modules.skycic_messenger.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.MessengerContact
import com.ellalor.ecore.utils.inflate

class MessengerContactAdapter(private val contacts: ArrayList<MessengerContact>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ContactViewHolder(parent.inflate(R.layout.item_messager_contact))

    override fun getItemCount(): Int = contacts.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    /**
     * The holder is nested rather than inner, so it keeps no reference to the adapter.
     */
    class ContactViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
