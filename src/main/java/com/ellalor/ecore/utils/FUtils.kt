/*
 * Small helpers for reading optional fields from a Gson JsonObject with defaults, recognizing
 * image file names, narrowing an untyped ArrayList, rounding doubles by decimal places and mapping
 * null strings to empty.
 */
package com.ellalor.ecore.utils

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale

fun longCheckNull(json: JsonObject, key: String): Long {
    // A missing key or a JSON null, whose toString is "null", yields 0; a present non-numeric
    // value still throws from asLong.
    return if (json.has(key) && json.get(key).toString() != "null") json.get(key).asLong else 0
}

fun stringCheckNull(json: JsonObject, key: String): String {
    return if (json.has(key) && json.get(key).toString() != "null") json.get(key).asString else ""
}

fun intCheckNull(json: JsonObject, key: String): Int {
    return if (json.has(key) && json.get(key).toString() != "null") json.get(key).asInt else 0
}

@JvmName("checkIsPhotoFileOf") fun String?.checkIsPhotoFile() = checkIsPhotoFile(this)

fun checkIsPhotoFile(name: String?): Boolean {
    // A null name throws here; the match is a substring test anywhere in the lowercased name, so
    // "photo.PNG" and "a.jpeg" both pass.
    val newName = name!!.toLowerCase()
    return newName.contains("jpg") ||
            newName.contains("png") ||
            newName.contains("jpeg") ||
            newName.contains("gif")
}

// Returns this list typed as ArrayList<T> when every item is a T, otherwise null
inline fun <reified T> ArrayList<*>.checkItemsAre(): ArrayList<T>? {
    for (item in this) {
        if (item !is T) {
            return null
        }
    }
    @Suppress("UNCHECKED_CAST")
    return this as ArrayList<T>
}

fun roundOffDecimal(number: Any): Double? {
    val decimalFormat = DecimalFormat.getInstance(Locale("en", "UK")) as DecimalFormat
    decimalFormat.applyPattern("#.##")
    // CEILING rounds toward positive infinity: 2.341 formats as "2.35" and -2.349 as "-2.34"; the
    // string is then parsed back to a Double.
    decimalFormat.roundingMode = RoundingMode.CEILING
    return decimalFormat.format(number).toDouble()
}

fun round(value: Double, places: Int): Double {
    require(places >= 0)
    // BigDecimal(Double) keeps the binary value, so 2.675 is just under it and gives 2.67 at two
    // places.
    var bd = BigDecimal(value)
    bd = bd.setScale(places, RoundingMode.HALF_UP)
    return bd.toDouble()
}

fun roundFloat(value: Double, places: Int): Float? {
    require(places >= 0)
    var bd = BigDecimal(value)
    bd = bd.setScale(places, RoundingMode.HALF_UP)
    return bd.toFloat()
}

@JvmName("stringCheckNullOf") fun String?.stringCheckNull() = stringCheckNull(this)

fun stringCheckNull(obj: String?): String {
    return obj ?: ""
}
