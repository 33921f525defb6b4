/*
 * Drives the contact-request banner of a messenger screen by setting the visibility of the banner,
 * the Sayhi, accept and reject buttons and the note text for each request state. Each method sets
 * a complete state except addContactSuccess. That method changes only the Sayhi button and the
 * note, so it relies on an earlier call such as addContact having shown the banner and hidden
 * accept and reject. Views are looked up on every call and nothing is cached, so all state lives
 * in the wrapped view.
 */
package com.ellalor.ecore.main.ui.layout

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.ellalor.ecore.R

class LayoutMessengerSayhi(private val view: View) {

    fun gone() {
        view.findViewById<ConstraintLayout>(R.id.layoutSayhi).visibility = View.GONE
    }

    fun addContact() {
        view.findViewById<ConstraintLayout>(R.id.layoutSayhi).visibility = View.VISIBLE

        view.findViewById<Button>(R.id.btnSayhi).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tvNoteRequest).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tvNoteRequest).text = "Click \"Sayhi\" để bắt đầu kết nối"

        view.findViewById<Button>(R.id.btnAccept).visibility = View.GONE
        view.findViewById<Button>(R.id.btnReject).visibility = View.GONE

        // The avatar image is set only here and in waitingForResponse; every other state keeps
        // whatever image the avatar already shows.
        Glide.with(view.context).load(R.drawable.sayhi).into(view.findViewById<ImageView>(R.id.ivAvatar))
    }

    fun addContactSuccess(name: String) {

        view.findViewById<Button>(R.id.btnSayhi).visibility = View.GONE
        view.findViewById<TextView>(R.id.tvNoteRequest).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tvNoteRequest).text = "Bạn đã gửi lời mời tới $name thành công."
    }

    fun waitingForResponse(name: String) {
        view.findViewById<ConstraintLayout>(R.id.layoutSayhi).visibility = View.VISIBLE
        view.findViewById<Button>(R.id.btnSayhi).visibility = View.GONE
        view.findViewById<TextView>(R.id.tvNoteRequest).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tvNoteRequest).text = "Chờ phản hồi từ $name"

        Glide.with(view.context).load(R.drawable.sayhi).into(view.findViewById<ImageView>(R.id.ivAvatar))

        view.findViewById<Button>(R.id.btnAccept).visibility = View.GONE
        view.findViewById<Button>(R.id.btnReject).visibility = View.GONE
    }

    fun responsePartner(name: String) {
        view.findViewById<ConstraintLayout>(R.id.layoutSayhi).visibility = View.VISIBLE

        view.findViewById<Button>(R.id.btnSayhi).visibility = View.GONE
        view.findViewById<TextView>(R.id.tvNoteRequest).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tvNoteRequest).text = "Lời mời kết bạn từ $name"

        // This is the only state where accept and reject appear, and the Sayhi button is hidden.
        view.findViewById<Button>(R.id.btnAccept).visibility = View.VISIBLE
        view.findViewById<Button>(R.id.btnReject).visibility = View.VISIBLE
    }

    fun isRejected(name: String) {
        view.findViewById<ConstraintLayout>(R.id.layoutSayhi).visibility = View.VISIBLE

        // Sayhi is shown again so the user can send a new request after the rejection.
        view.findViewById<Button>(R.id.btnSayhi).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tvNoteRequest).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tvNoteRequest).text = "Đã bị từ chối bởi $name. Click \"Sayhi\" để kết nối"

        view.findViewById<Button>(R.id.btnAccept).visibility = View.GONE
        view.findViewById<Button>(R.id.btnReject).visibility = View.GONE
    }

    companion object {
        /**
         * Each call makes a new wrapper, and since it holds nothing but the view, any two
         * instances for the same view behave the same.
         */
        fun getInstance(view: View) : LayoutMessengerSayhi {
            return LayoutMessengerSayhi(view)
        }
    }
}
