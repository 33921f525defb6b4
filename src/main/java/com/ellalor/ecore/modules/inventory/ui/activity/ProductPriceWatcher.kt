/*
 * Delays reformatting of the product price field. Each non-empty edit cancels the pending timer
 * and schedules a ProductPriceTask 1000 ms later, so only the last edit within a second is
 * reformatted. Every edit still recalculates the total at once.
 */
package com.ellalor.ecore.modules.inventory.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import com.ellalor.ecore.R

import java.util.Timer

class ProductPriceWatcher(val activity: InvInProductDetailActivity) : TextWatcher {

    val DELAY: Long = 1000
    var timer: Timer = Timer()

    override fun afterTextChanged(s: Editable?) {
        // Strips separators, so "2.500,00" becomes "250000".
        val price = activity.findViewById<EditText>(R.id.edProductPrice).text.toString().trim().replace(".", "").replace(",", "")
        if (price != "") {
            timer.cancel()
            // A cancelled Timer cannot schedule again, so a new one replaces it.
            timer = Timer()
            timer.schedule(ProductPriceTask(this, price), DELAY)
        } else {
            // An emptied field drops any pending reformat.
            timer.cancel()
        }

        activity.calcTotalPrice()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
