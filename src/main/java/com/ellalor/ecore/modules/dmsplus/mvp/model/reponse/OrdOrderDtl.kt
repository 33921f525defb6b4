/*
 * Holds one order detail line that Gson maps from JSON by the serialized names and that can be
 * passed between Android components as a Parcelable. Its methods compute line totals from the
 * quantity and unit-price fields. They return values instead of writing to the same-named fields,
 * except upSell(), which caches its fallback price.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The two properties without SerializedName are still read and written by Gson under their Kotlin
 * names.
 */
@Parcelize
data class OrdOrderDtl(
    @SerializedName("OrderDLNoSys") var orderDLNoSys: String = "",
    @SerializedName("OrderSONoSys") var orderSONoSys: String = "",
    @SerializedName("OrderSRNoSys") var orderSRNoSys: String = "",
    @SerializedName("CurrencyCode") var currencyCode: String = "VND",
    @SerializedName("ExchangeRate") var exchangeRate: String = "1",
    @SerializedName("ProductCode") var productCode: String = "",
    var mp_ProductCodeUser: String = "",
    @SerializedName("QtyAppr") var qtyAppr: Float = 0f,
    @SerializedName("QtyOrd") var qtyOrd: Float = 0f,
    @SerializedName("Remark") var remark: String = "",
    @SerializedName("TPAppr") var tPAppr: Double = 0.0,
    @SerializedName("TPApprAfterDiffer") var tPApprAfterDiffer: Double = 0.0,
    @SerializedName("TPDc") var tPDc: Double = 0.0,
    @SerializedName("TPDifferReturn") var tPDifferReturn: Double = 0.0,
    @SerializedName("TaxDiffer") var taxDiffer: Float = 0f,
    @SerializedName("UPAppr") var uPAppr: Double = 0.0,
    @SerializedName("UPApprDF") var uPApprDF: Double = 0.0,
    @SerializedName("UPDc") var uPDc: Double = 0.0,
    @SerializedName("UPDiffer") var uPDiffer: Double = 0.0,
    @SerializedName("UPInvoice") var uPInvoice: Double = 0.0,
    @SerializedName("UPOrd") var uPOrd: Double = 0.0,
    @SerializedName("UPRateDc") var uPRateDc: Double = 0.0,
    @SerializedName("VATRate") var vATRate: Float = 0f,
    @SerializedName("VATRateCode") var vATRateCode: String = "",
    @SerializedName("ValReceipt") var valReceipt: Double = 0.0,
    @SerializedName("ProductName") var productName: String = "",
    @SerializedName("UnitCode") var unitCode: String = "",
    @SerializedName("UnitName") var unitName: String = "",
    @SerializedName("Thumnail") var thumnail: String = "",
    @SerializedName("UPSell") var uPSell: Double = 0.0,
    @SerializedName("ProductImagePath") var productImagePath: String? = "",
    var isOverrideUPSell: Boolean = false
) : Parcelable {

    // Falls back to the ordered unit price when no positive selling price is set, and stores it.
    fun upSell(): Double {
        // The also block runs only in the fallback branch, so the first call with uPSell 0 and
        // uPOrd 1200 stores 1200, and later changes to uPOrd no longer affect the result.
        return if (uPSell > 0) uPSell else uPOrd.also {
            uPSell = it
        }
    }

    fun upDc(): Double {
        return uPDc
    }

    fun tPAppr(): Double {
        // The Float quantity is widened to Double, so qtyAppr 2 and uPAppr 1500.0 give 3000.0.
        return qtyAppr * uPAppr
    }

    fun tPDc(): Double {
        // Multiplies by the ordered quantity, while the other totals use the approved quantity.
        return upDc() * qtyOrd
    }

    fun taxDiffer(): Float {
        // Returns vATRate, not the taxDiffer field.
        return vATRate
    }

    fun tPApprAfterDiffer(): Double {
        return (uPAppr + uPDiffer) * qtyAppr
    }

    fun valReceipt(): Double {
        // Reads the taxDiffer field directly, not taxDiffer(), so uPDiffer 100, taxDiffer 0.1 and
        // qtyAppr 5 give 50.
        return uPDiffer * taxDiffer * qtyAppr
    }

    fun tPDifferReturn(): Double {
        // With the same values, 100 × 5 − 50 gives 450.
        return uPDiffer * qtyAppr  - valReceipt()
    }
}
