/*
 * Holds one promotion rate record whose field names follow capitalised record keys, and offers
 * accessors that return zero wherever a numeric field is null.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

import com.google.gson.annotations.SerializedName

data class PrmPromotionPrm(
    @SerializedName("CurrencyCode") val currencyCode: Any,
    val ExchangeRate: Int? = 0,
    val FlagActive: String,
    @SerializedName("FlagOverwriteUPSell") val flagOverwriteUPSell: String,
    @SerializedName("Idx") val idx: Int,
    val LogLUBy: String,
    val LogLUDTimeUTC: String,
    val MapIdx: Any,
    val NetworkID: String,
    val PRMCodeSys: String,
    val Qty: Float? = 0.0F,
    val UPDc: Double? = 0.0,
    val UPDcMax: Double? = 0.0,
    val UPRateDc: Double? = 0.0,
    val ValOrdDc: Double? = 0.0,
    val ValOrdDcMax: Double? = 0.0,
    val ValOrdRateDc: Double? = 0.0
) {
    fun upDc(): Double {
        if (UPDc == null) {
            return 0.0
        }
        // Because UPDc is a val, the null check lets it be returned as a non-null Double.
        return UPDc
    }

    fun upDcMax(): Double {
        if (UPDcMax == null) {
            return 0.0
        }
        return UPDcMax
    }

    fun upRateDc(): Double {
        if (UPRateDc == null) {
            return 0.0
        }
        return UPRateDc
    }

    fun qty(): Float {
        if (Qty == null) {
            return 0.0F
        }
        return Qty
    }

    fun valOrdDc(): Double {
        if (ValOrdDc == null) {
            return 0.0
        }
        return ValOrdDc
    }

    fun valOrdDcMax(): Double {
        if (ValOrdDcMax == null) {
            return 0.0
        }
        return ValOrdDcMax
    }

    fun valOrdRateDc(): Double {
        if (ValOrdRateDc == null) {
            return 0.0
        }
        return ValOrdRateDc
    }

    /**
     * Returns Int, and an ExchangeRate of 0 reads the same as a missing one.
     */
    fun exChageRate(): Int {
        if (ExchangeRate == null) {
            return 0
        }
        return ExchangeRate
    }
}
