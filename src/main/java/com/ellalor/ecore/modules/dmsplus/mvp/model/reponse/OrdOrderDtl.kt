package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrdOrderDtl(
    var OrderDLNoSys: String = "",
    var OrderSONoSys: String = "",
    var OrderSRNoSys: String = "",
    var CurrencyCode: String = "VND",
    var ExchangeRate: String = "1",
    var ProductCode: String = "",
    var mp_ProductCodeUser: String = "",
    var QtyAppr: Float = 0f,
    var QtyOrd: Float = 0f,
    var Remark: String = "",
    var TPAppr: Double = 0.0,
    var TPApprAfterDiffer: Double = 0.0,
    var TPDc: Double = 0.0,
    var TPDifferReturn: Double = 0.0,
    var TaxDiffer: Float = 0f,
    var UPAppr: Double = 0.0,
    var UPApprDF: Double = 0.0,
    var UPDc: Double = 0.0,
    var UPDiffer: Double = 0.0,
    var UPInvoice: Double = 0.0,
    var UPOrd: Double = 0.0,
    var UPRateDc: Double = 0.0,
    var VATRate: Float = 0f,
    var VATRateCode: String = "",
    var ValReceipt: Double = 0.0,
    var ProductName: String = "",
    var UnitCode: String = "",
    var UnitName: String = "",
    var Thumnail: String = "",
    var UPSell: Double = 0.0,
    var ProductImagePath: String? = "",
    var isOverrideUPSell: Boolean = false
) : Parcelable {

    // Falls back to the ordered unit price when no positive selling price is set, and stores it.
    fun upSell(): Double {
        // Writes UPOrd into UPSell as a side effect, so later calls return the stored value even
        // if UPOrd changes; a zero or negative UPOrd stays non-positive and keeps falling through.
        return if (UPSell > 0) UPSell else UPOrd.also {
            UPSell = it
        }
    }

    fun upDc(): Double {
        return UPDc
    }

    fun tPAppr(): Double {
        return QtyAppr * UPAppr
    }

    fun tPDc(): Double {
        // Scales by QtyOrd, unlike the approved totals, which use QtyAppr.
        return upDc() * QtyOrd
    }

    fun taxDiffer(): Float {
        return VATRate
    }

    fun tPApprAfterDiffer(): Double {
        return (UPAppr + UPDiffer) * QtyAppr
    }

    fun valReceipt(): Double {
        // Uses the stored TaxDiffer field, not taxDiffer(), so VATRate only matters once copied
        // into it; e.g. UPDiffer 1000, TaxDiffer 0.1, QtyAppr 3 gives 300.
        return UPDiffer * TaxDiffer * QtyAppr
    }

    fun tPDifferReturn(): Double {
        // Same inputs: 1000 * 3 - 300 = 2700.
        return UPDiffer * QtyAppr  - valReceipt()
    }
}
