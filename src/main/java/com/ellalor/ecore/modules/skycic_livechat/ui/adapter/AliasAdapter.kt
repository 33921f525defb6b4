/*
 * Binds Alias records to rows that show a circular avatar, loaded with Picasso, and the alias
 * name. getView and getDropDownView both go through initView, so a spinner's selected item and its
 * dropdown entries share one layout, item_participants.
 */
package com.ellalor.ecore.modules.skycic_livechat.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.ellalor.ecore.R
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.Alias
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

class AliasAdapter(context: Context, alias: ArrayList<Alias>) :
    ArrayAdapter<Alias>(context, 0, alias) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return initView(position, convertView, parent)
    }

    /**
     * Reuses convertView when one is given, so the avatar and name are overwritten on every call
     * rather than left over from an earlier position.
     */
    private fun initView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_participants, parent, false)
        }

        val avatar = convertView!!.findViewById<CircleImageView>(R.id.cImgAvatar)
        val tvName = convertView.findViewById<TextView>(R.id.tvName)
        val aliasData = getItem(position)!!
        // The avatar path from Alias is appended to a fixed base, and the placeholder drawable
        // shows until the image has loaded.
        Picasso.get().load("https://avatars.example" + aliasData.avatar()).placeholder(R.drawable.vn).into(avatar)
        tvName.text = aliasData.name()
        return convertView
    }

    override fun getItem(position: Int): Alias? {
        return super.getItem(position)
    }
}
