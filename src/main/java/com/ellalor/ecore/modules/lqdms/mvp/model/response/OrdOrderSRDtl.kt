/*
 * Holds one order detail line, mapped from JSON by Gson, with its unit prices, quantities and
 * money totals. It can be passed between Android components as a Parcelable. Some constructor
 * defaults are derived from earlier parameters. The helper methods recompute line totals from unit
 * prices times qtyAppr. writeToParcel and createFromParcel must walk the fields in the same order:
 * each nullable number is sent as a 1/0 presence flag followed by its value, and strings go
 * through writeString/readString.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class OrdOrderSRDtl(
    @SerializedName("CommissionRate") var commissionRate: Float = 0f,
    val CurrencyCode: String? = "",
    val ExchangeRate: Int? = 0,
    val NetworkID: Long? = 0,
    val OrderSRNoSys: String? = "",
    val OrderStatusDtl: String? = "",
    val OrgID: Long? = 0,
    @SerializedName("ProductCode") val productCode: String? = "",
    @SerializedName("ProductImagePath") val productImagePath: String? = "",
    @SerializedName("ProductName") val productName: String? = "",
    @SerializedName("ProductCodeUser") var productCodeUser: String? = "",
    @SerializedName("QtyAppr") val qtyAppr: Float = 0f,
    @SerializedName("QtyOrd") val qtyOrd: Float = 0f,
    val Remark: String? = "",
    var TPAppr: Double? = 0.0,
    var TPApprAfterDiffer: Double? = 0.0,
    var TPCalcCommision: Double? = 0.0,
    var TPDc: Double? = 0.0,
    var TPDifferReturn: Double? = 0.0,
    val TPOrd: Double? = 0.0,
    @SerializedName("TaxDiffer") var taxDiffer: Float = 0f,
    var UPDc: Double = 0.0,
    val UPDiffer: Double = 0.0,
    val UPInvoice: Double? = 0.0,
    var UPPrdPrice: Double = 0.0,
    var UPOrd : Double = UPPrdPrice - UPDc,
    var UPSell : Double = 0.0,
    val UPRateDc: Double? = 0.0,
    var UPAppr: Double = UPOrd - UPDiffer,
    var UPActual: Double? = UPAppr + UPDiffer,
    @SerializedName("UnitCode") val unitCode: String? = "",
    val UnitName: String? = "",
    val VATRate: Float = 0f,
    val VATRateCode: String? = "",
    @SerializedName("ValCommission") var valCommission: Double = 0.0,
    @SerializedName("ValReceipt") var valReceipt: Double? = 0.0,
    var isOverrideUPSell: Boolean = false,
    var isQcontractQinvoice: Boolean = false
) : Parcelable {

    // Recomputes the ordered unit price from the current fields rather than reading the stored
    // UPOrd. For example, UPPrdPrice 100 and UPDc 10 give 90.
    fun upOrd(): Double {
        return UPPrdPrice- UPDc
    }
    // Multiplies by the approved quantity, not qtyOrd. For example, 90 × qtyAppr 3 = 270.
    fun tPOrd(): Double {
        return upOrd() * (qtyAppr)
    }

    // A UPSell of zero or below counts as unset, so the stored UPOrd field is returned instead of
    // upOrd().
    fun upSell() : Double{
        return if (UPSell > 0) UPSell else UPOrd
    }


    fun upDc(): Double {
        return UPDc
    }

    // Returns the stored UPAppr, so the totals below use whatever was last assigned to it.
    fun getUpAppr(): Double {
        return UPAppr
    }

    // Approved total: UPAppr 80 with qtyAppr 2 gives 160.
    fun tPAppr(): Double {
        return getUpAppr() * qtyAppr

    }

    // Discount total per line: UPDc 10 × qtyAppr 2 = 20.
    fun tPDc(): Double {
        return (upDc()) * qtyAppr
    }


    // Adds UPDiffer back onto each approved unit before multiplying. For example, (80 + 5) × 2 =
    // 170.
    fun tPApprAfterDiffer() : Double{
        return (getUpAppr()+ UPDiffer) * qtyAppr
    }

    // Reads the taxDiffer field, not the taxDiffer() method, and Float operands are widened to
    // Double. For example, UPDiffer 5 × 0.1 × 2 = 1.0.
    fun valReceipt(): Double {
        return (UPDiffer * taxDiffer * qtyAppr)
    }

    // Total difference less the part from valReceipt(). For example, 5 × 2 − 1.0 = 9.0.
    fun tPDifferReturn(): Double {

        return UPDiffer * qtyAppr - valReceipt()
    }

    // Returns a line total over qtyAppr rather than a per-unit amount. For example, 2 × (80 − 5) =
    // 150.
    fun upCms() : Double{
        return qtyAppr * (getUpAppr() - UPDiffer)
    }
    // Treats commissionRate as a percentage. For example, 150 × 10 / 100 = 15.
    fun upPartnerReceive() : Double{
        return upCms() * commissionRate/100
    }

    // Returns VATRate; the taxDiffer field is not read here.
    fun taxDiffer() : Float {
        return VATRate
    }

    // Zero means the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Write order is the wire format. createFromParcel reads positionally, so inserting, removing
    // or reordering a write without matching the reader shifts every later field.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(commissionRate)
        parcel.writeString(CurrencyCode)
        // A null ExchangeRate writes only 0. A value of 7 writes 1 and then 7, which lets the
        // reader tell null apart from zero.
        parcel.writeInt(ExchangeRate?.let { 1 } ?: 0)
        ExchangeRate?.let {
            parcel.writeInt(it)
        }
        parcel.writeInt(NetworkID?.let { 1 } ?: 0)
        NetworkID?.let {
            parcel.writeLong(it)
        }
        parcel.writeString(OrderSRNoSys)
        parcel.writeString(OrderStatusDtl)
        parcel.writeInt(OrgID?.let { 1 } ?: 0)
        OrgID?.let {
            parcel.writeLong(it)
        }
        parcel.writeString(productCode)
        parcel.writeString(productImagePath)
        parcel.writeString(productName)
        parcel.writeString(productCodeUser)
        parcel.writeFloat(qtyAppr)
        parcel.writeFloat(qtyOrd)
        parcel.writeString(Remark)
        parcel.writeInt(TPAppr?.let { 1 } ?: 0)
        TPAppr?.let {
            parcel.writeDouble(it)
        }
        parcel.writeInt(TPApprAfterDiffer?.let { 1 } ?: 0)
        TPApprAfterDiffer?.let { parcel.writeDouble(it) }
        parcel.writeInt(TPCalcCommision?.let { 1 } ?: 0)
        TPCalcCommision?.let { parcel.writeDouble(it) }
        parcel.writeInt(TPDc?.let { 1 } ?: 0)
        TPDc?.let { parcel.writeDouble(it) }
        parcel.writeInt(TPDifferReturn?.let { 1 } ?: 0)
        TPDifferReturn?.let { parcel.writeDouble(it) }
        parcel.writeInt(TPOrd?.let { 1 } ?: 0)

        TPOrd?.let {
            parcel.writeDouble(it)
        }

        // Non-null Float and Double fields are written straight, with no presence flag.
        parcel.writeFloat(taxDiffer)
        parcel.writeDouble(UPDc)
        parcel.writeDouble(UPDiffer)
        parcel.writeInt(UPInvoice?.let { 1 } ?: 0)
        UPInvoice?.let {
            parcel.writeDouble(it)
        }
        parcel.writeDouble(UPPrdPrice)
        parcel.writeDouble(UPOrd)
        parcel.writeDouble(UPSell)
        parcel.writeInt(UPRateDc?.let { 1 } ?: 0)
        UPRateDc?.let {
            parcel.writeDouble(it)
        }
        // UPAppr is written as stored, not recomputed, so a derived default from construction
        // travels unchanged.
        parcel.writeDouble(UPAppr)
        parcel.writeInt(UPActual?.let { 1 } ?: 0)
        UPActual?.let {
            parcel.writeDouble(it)
        }
        parcel.writeString(unitCode)
        parcel.writeString(UnitName)
        parcel.writeFloat(VATRate)
        parcel.writeString(VATRateCode)
        parcel.writeDouble(valCommission)
        parcel.writeInt(valReceipt?.let { 1 } ?: 0)
        valReceipt?.let {
            parcel.writeDouble(it)
        }
        // Booleans are sent as 1 or 0 ints, and any non-zero value reads back as true.
        parcel.writeInt(if (isOverrideUPSell) 1 else 0)
        parcel.writeInt(if (isQcontractQinvoice) 1 else 0)
    }

    // Android finds the Creator through the static CREATOR field, which this named companion
    // object provides.
    companion object CREATOR : Parcelable.Creator<OrdOrderSRDtl> {
        override fun createFromParcel(parcel: Parcel): OrdOrderSRDtl {
            // Arguments are positional and follow the constructor order. Each readInt() != 0 check
            // consumes the presence flag before the optional value, mirroring writeToParcel step
            // for step.
            return OrdOrderSRDtl(
                parcel.readFloat(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readFloat(),
                parcel.readDouble(),
                parcel.readDouble(),
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readDouble(),
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readDouble(),
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Supplies an array of the requested size filled with nulls, for the framework to fill
         * when reading Parcelable arrays.
         */
        override fun newArray(size: Int): Array<OrdOrderSRDtl?> {
            return arrayOfNulls(size)
        }
    }
}
