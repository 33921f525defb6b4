/*
 * Offers a month picker (1–12) and a year picker, both starting at the current date. OK hands the
 * picked year and month to a DatePickerDialog.OnDateSetListener; Cancel cancels the dialog. The
 * listener is held only in memory, so setListener must run before OK is pressed, since the OK
 * handler dereferences it with !!. No day is chosen; the callback's day argument is always 0.
 */
package com.ellalor.ecore.main.ui.dialog

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import com.ellalor.ecore.R
import com.ellalor.ecore.base.BaseDialog
import java.util.Calendar

class MonthYearPickerDialog : BaseDialog() {
    /**
     * Upper bound of the year picker.
     */
    private val MAX_YEAR = 3000
    private var listener: DatePickerDialog.OnDateSetListener? = null

    fun setListener(listener: DatePickerDialog.OnDateSetListener?) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)

        // Get the layout inflater
        val inflater = activity!!.layoutInflater

        var cal = Calendar.getInstance()

        val dialogView: View = inflater.inflate(R.layout.dialog_month_year, null)
        val monthPicker = dialogView.findViewById(R.id.monthNumberPicker) as NumberPicker
        val yearPicker = dialogView.findViewById(R.id.yearNumberPicker) as NumberPicker

        monthPicker.minValue = 1
        monthPicker.maxValue = 12
        // Calendar.MONTH is zero-based, so March (2) shows as 3.
        monthPicker.value = cal[Calendar.MONTH] + 1

        var year = cal[Calendar.YEAR]
        yearPicker.minValue = 1975
        yearPicker.maxValue = MAX_YEAR
        yearPicker.value = year

        builder.setView(dialogView) // Add action buttons
            .setPositiveButton("OK",
                DialogInterface.OnClickListener { di, i ->
                    listener!!.onDateSet(null, yearPicker.value, monthPicker.value, 0)
                })
            .setNegativeButton(R.string.cancel,
                DialogInterface.OnClickListener { dialog, id ->
                    this@MonthYearPickerDialog.dialog?.cancel()
                })
        return builder.create()
    }
}
