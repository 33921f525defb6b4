/*
 * Gathers string keys whose values repeat their own names, a few fixed values, and small helpers
 * that turn dp into pixels and format a float to at most one decimal.
 */
package com.ellalor.ecore.utils

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import java.text.DecimalFormat

object Constants {

    const val IS_NOT_SAVE = "IS_NOT_SAVE"

    /**
     * Inside Constants this is only the key text "BASE_URL_INVOICE"; the top-level
     * BASE_URL_INVOICE in the same package holds a URL, so Constants.BASE_URL_INVOICE and an
     * unqualified reference give different strings.
     */
    const val BASE_URL_INVOICE = "BASE_URL_INVOICE"

    const val USER_ACCOUNT = "USER_ACCOUNT"

    const val USER_AVARTAR = "USER_AVARTAR"


    const val CUSTOMER_TYPE = "CUSTOMER_TYPE"

    const val FB_TOKEN = "FB_TOKEN"

    const val IS_CAMERA = "IS_CAMERA"
    const val IS_RESET_CAMERA = "IS_RESET_CAMERA"

    const val USER_STATUS = "USER_STATUS"
    const val CUSTOMER_GRP_CODE_DMS = "CUSTOMER_GRP_CODE_DMS"


    const val NOTIFICATIONALL = "NOTIFICATIONALL"

    const val REMEMBER_PASSWORD = "REMEMBER_PASSWORD"


    const val BLOCK_TEM_INVNAME = "BLOCK_TEM_INVNAME"
    const val BLOCK_TEM_INVCODE = "BLOCK_TEM_INVCODE"

    const val ACCESS_TOKEN = "ACCESS_TOKEN"

    const val REFRESH_TOKEN = "REFRESH_TOKEN"


    /**
     * Unlike the keys around it, this holds a fixed value rather than its own name.
     */
    const val BEARER = "Bearer"

    const val USER_ROLE = "USER_ROLE"

    const val SESSION_INVENTORY = "SESSION_INVENTORY"

    const val INOS_USER_STATUS = "INOS_USER_STATUS"

    const val SHOW_USER_STATUS = "SHOW_USER_STATUS"

    const val TIME_COUNT_DOWN = "TIME_COUNT_DOWN"

    const val BASE_URL_NET_WORK = "BASE_URL_NET_WORK"

    const val BASE_URL_IMAGE = "BASE_URL_IMAGE"

    const val TICKETSTATUS = "TICKETSTATUS"

    const val USER_ID = "USER_ID"
    const val USER_NAME = "USER_NAME"
    const val CUSTOMER_NAME = "CUSTOMER_NAME"
    const val CUSTOMER_CODE_SYS = "CUSTOMER_CODE_SYS"
    const val PASS_WORD = "PASS_WORD"

    const val PASS_WORD_SHOW = "PASS_WORD_SHOW"
    const val GPS_REQUEST = 1001
    const val CHECKORG = "CHECKORG"
    const val USER_EMAIL = "USER_EMAIL"
    const val ORG = "ORG"
    const val ORGPARENT = "ORGPARENT"
    const val SOUND = "SOUND"
    const val VIBRATE = "VIBRATE"
    const val NOTIFICATION_FB = "NOTIFICATION_FB"
    const val USER_TIME_ZONE = "USER_TIME_ZONE"
    const val EMAIL_RECEIVER_ERROR = "support@company.example"


    fun convertDpToPixel(dp: Float, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // Scales by densityDpi over the 160 dpi baseline: at 480 dpi, 10 dp gives 30 px, kept as a
        // Float.
        return dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }


    fun toDP(context: Context, value: Int): Int {
        val r = context.resources
        // applyDimension multiplies by displayMetrics.density and toInt then truncates: 10 dp at
        // density 2.625 is 26.25 px, returned as 26.
        val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value.toFloat(),
                r.displayMetrics
        )
        return px.toInt()
    }

    fun fmt(d: Float): String {
        // Keeps up to one fraction digit, rounded half-even, with no cap on integer digits: 2.25f
        // gives "2.2", 3.0f gives "3", 1234.5f gives "1234.5"; separators follow the default
        // locale.
        return DecimalFormat("###.#").format(d)
    }
}
