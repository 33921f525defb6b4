/*
 * Shared base for info tabs that pick an inventory and a production date. The inventory list
 * arrives through getInventorySuccess, is held as ChoseModel name and id pairs, and is offered in
 * a ChosingDialog; the date comes from a DatePickerDialog. On both paths the label is set first
 * and the chosen code or date string is then passed to the subclass hook. watcher turns an
 * EditText's changes into calls with the trimmed text.
 */
package com.ellalor.ecore.modules.etem.ui.fragment

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.ellalor.ecore.R
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.modules.etem.mvp.model.response.InventoryData
import com.ellalor.ecore.modules.skycic_ticket.mvp.model.ChoseModel
import com.ellalor.ecore.utils.TimeUtils

import java.util.Calendar

/**
 * An info tab with an inventory chooser (llInventory, tvInvCode) and a production date
 * (llDateManuafactor, tvDateManuafactor, today at first). Each pick is handed to
 * onInventoryChosen / onDateChosen, which copy it into the parent screen's companion.
 */
abstract class InventoryInfoFragment(layout: Int) : InbrandScreenFragment(layout) {

    /**
     * Name and code pairs from the last inventory response; empty until one arrives, so the
     * chooser opens with an empty list before then.
     */
    private val inventories: ArrayList<ChoseModel> = ArrayList()

    protected abstract fun onInventoryChosen(invCode: String)

    protected abstract fun onDateChosen(date: String)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val today = TimeUtils.getStringDateYMD(Calendar.getInstance())
        view.findViewById<TextView>(R.id.tvDateManuafactor).text = today
        // Subclasses receive today's date during view creation, so a date is set even if the
        // calendar is never opened.
        onDateChosen(today)
        view.findViewById<LinearLayout>(R.id.llInventory).setOnClickListener { showInventory() }
        view.findViewById<LinearLayout>(R.id.llDateManuafactor).setOnClickListener { showCalendar() }
    }

    /**
     * The first inventory is preselected, so a screen can be saved without opening the chooser.
     */
    override fun getInventorySuccess(data: InventoryData) {
        progressDialog?.dismiss()
        // An empty response leaves the previous list and label as they were.
        if (data.iventory.isEmpty()) return
        // Cleared first, so a second response replaces the list rather than appending to it.
        inventories.clear()
        data.iventory.forEach { inventories.add(ChoseModel(it.invName(), it.invCode())) }
        requireView().findViewById<TextView>(R.id.tvInvCode).text = inventories[0].name
        onInventoryChosen(inventories[0].id)
    }

    private fun showInventory() {
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST", inventories)
        val dialog = ChosingDialog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "")
        dialog.setListener(object : ChosingDialog.ChoseDialogListener {
            override fun choseClick(choseModel: ChoseModel) {
                requireView().findViewById<TextView>(R.id.tvInvCode).text = choseModel.name
                onInventoryChosen(choseModel.id)
                dialog.dismiss()
            }
        })
    }

    private fun showCalendar() {
        // Each opening starts at today, not at the last picked date.
        val calendar = Calendar.getInstance()
        // The picker's month is zero-based, as Calendar.set expects, so it is stored as given; the
        // time of day stays at now.
        DatePickerDialog(requireContext(), { _, year, month, day ->
            calendar[year, month] = day
            requireView().findViewById<TextView>(R.id.tvDateManuafactor).text = TimeUtils.getStringDateYMD(calendar)
            onDateChosen(TimeUtils.getStringDateYMD(calendar))
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /**
     * The returned watcher reports the trimmed text after every change, e.g. "  A12 " is passed to
     * set as "A12".
     */
    protected fun watcher(set: (String) -> Unit): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                set(s.toString().trim())
            }
        }
    }
}
