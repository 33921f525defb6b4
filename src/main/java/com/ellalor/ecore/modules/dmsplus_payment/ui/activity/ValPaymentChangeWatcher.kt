package com.ellalor.ecore.modules.dmsplus_payment.ui.activity

import android.text.Editable
import android.text.TextWatcher

import kotlinx.android.synthetic.main.activity_dms_payment_detail.*

import java.util.Timer

/**
 * Recalculates totals on every edit and reformats the amount once typing pauses.
 */
class ValPaymentChangeWatcher(activity: DmsPaymentDetailActivity) : TextWatcher {
    internal val activity: DmsPaymentDetailActivity
    var timer = Timer()
    val DELAY: Long = 1000 // milliseconds
    private var lastPrice = ""

    init {
        this.activity = activity
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(body: Editable) {
        // Dots and commas are both dropped, so "1.500" and "1,500" both become "1500".
        var userEnterPrice =
            activity.edTotalVal.text.toString().trim().replace(".", "").replace(",", "")

        // reformat the amount once typing has paused for DELAY
        // when the digits changed; a reformatted text has the same digits and is left alone
        if (userEnterPrice != "" && userEnterPrice != lastPrice) {
            // A cancelled Timer cannot take new tasks, so each edit needs a fresh one; only the
            // last edit within DELAY is reformatted.
            timer.cancel()
            timer = Timer()
            timer.schedule(PriceUpdateTask(this, userEnterPrice), DELAY)
        }
        lastPrice = userEnterPrice

        activity.calcTotalPrice()
    }
}
