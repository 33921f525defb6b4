/*
 * Converts between numbers and comma-grouped price strings: formatting adds grouping and at most
 * two decimals, parsing strips commas.
 */
package com.ellalor.ecore.utils

import java.text.DecimalFormat
import java.util.Locale

object PriceUtils {

    fun formatDecimal(value: Any): String {
        val decimalFormat = DecimalFormat.getInstance(Locale("en", "UK")) as DecimalFormat
        decimalFormat.applyPattern("###,###.##")
        return decimalFormat.format(value)
    }

    fun convertToPrice(priceStr: String): Double {
        // Throws NumberFormatException on non-numeric text.
        return priceStr.replace(",", "").toDouble()
    }
}
