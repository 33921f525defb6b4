/*
 * Runs after ProductPriceWatcher's delay and rewrites the product price field with the formatted
 * value of the digits it captured, on the UI thread, then puts the cursor at the end.
 */
package com.ellalor.ecore.modules.inventory.ui.activity

import android.widget.EditText

import com.ellalor.ecore.R
import com.ellalor.ecore.utils.PriceUtils

import java.util.TimerTask

class ProductPriceTask(private val watcher: ProductPriceWatcher, private val price: String) : TimerTask() {
    override fun run() {
        // find the view by its id and update UI on UI thread
        watcher.activity.runOnUiThread {
            watcher.activity.findViewById<EditText>(R.id.edProductPrice).setText(PriceUtils.formatDecimal(price.toDouble()))
            // Moving the cursor to the end lets typing continue after the text is replaced.
            watcher.activity.findViewById<EditText>(R.id.edProductPrice).setSelection(watcher.activity.findViewById<EditText>(R.id.edProductPrice).text.length)
        }
    }
}
