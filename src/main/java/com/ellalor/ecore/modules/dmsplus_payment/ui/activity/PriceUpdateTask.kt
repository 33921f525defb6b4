/*
 * Runs on the watcher's Timer and, on the UI thread, rewrites the amount field with the digit
 * string formatted by PriceUtils.formatDecimal, then moves the cursor to the end.
 */
package com.ellalor.ecore.modules.dmsplus_payment.ui.activity

import com.ellalor.ecore.utils.PriceUtils
import kotlinx.android.synthetic.main.activity_dms_payment_detail.*

import java.util.TimerTask

class PriceUpdateTask(val watcher: ValPaymentChangeWatcher, val price: String) : TimerTask() {
    override fun run() {
        watcher.activity.runOnUiThread {
            watcher.activity.edTotalVal.setText(PriceUtils.formatDecimal(price.toDouble()))
            watcher.activity.edTotalVal.setSelection(watcher.activity.edTotalVal.text.length)
        }
    }
}
