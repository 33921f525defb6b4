/*
 * Holds one order line from a Gson-parsed response, with nullable numeric fields that default to
 * zero, and makes it an Android Parcelable so it can be passed between components. Helper
 * functions turn nulls into zero and compute totals from unit prices and quantities on each call;
 * they do not store the results in the matching fields. Parcel writing and the Parcel constructor
 * must handle the fields in the same order. Each nullable number is sent as a presence flag and
 * then, only when present, the value itself.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class OrdOrderSRPrm(

        val CommissionRate: Int? = 0,
        val CurrencyCode: String? = "",
        val ExchangeRate: Int? = 0,
        @SerializedName("Idx") val idx: Int? = 0,
        val NetworkID: Long? = 0,
        val OrderSRNoSys: String? = "",
        val OrderStatusPrm: String? = "",
        val OrgID: Long? = 0,
        val PRMCodeSys: String? = "",


        @SerializedName("QtyAppr") var qtyAppr: Float? = 0f,
        val QtyInvOut: Float? = 0f,
        val QtyInvReturn: Float? = 0f,
        @SerializedName("QtyOrd") var qtyOrd: Float? = 0f,
        @SerializedName("RefCode") val refCode: String? = "",
        @SerializedName("RefCodeUser") var refCodeUser: String? = "",
        @SerializedName("RefName") val refName: String? = "",
        @SerializedName("RefType") val refType: String? = "",
        val Remark: String? = "",

        var TPAppr: Double? = 0.0,
        var TPApprAfterDiffer: Double? = 0.0,
        val TPCalcCommision: Double? = 0.0,
        var TPDc: Double? = 0.0,
        var TPDifferReturn: Double? = 0.0,
        val TPOrd: Double? = 0.0,
        @SerializedName("TaxDiffer") var taxDiffer: Float? = 0f,
        var UPActual: Double? = 0.0,
        var UPAppr: Double? = 0.0,
        var UPDc: Double? = 0.0,

        val UPDiffer: Double? = 0.0,
        val UPInvoice: Double? = 0.0,
        val UPOrd: Double? = 0.0,
        val UPPrdPrice: Double? = 0.0,
        val UPRateDc: Double? = 0.0,
        val UnitCode: String? = "",
        val UnitName: String? = "",
        val VATRate: Float? = 0f,
        val VATRateCode: String? = "",
        val ValCommission: Double? = 0.0,
        @SerializedName("ValReceipt") var valReceipt: Double? = 0.0,

        var isChose: Boolean = false,
        @SerializedName("Thumnail") var thumnail: String = ""

) : Parcelable {

    // Returns 0 when the index is null, so callers always get a plain Int.
    fun idx(): Int = idx ?: 0

    fun qtyOrd(): Float = this.qtyOrd ?: 0f

    fun upOrd(): Double = this.UPOrd ?: 0.0

    fun qtyAppr(): Float = this.qtyAppr ?: 0f

    fun upAppr(): Double = this.UPAppr ?: 0.0

    fun upDc(): Double = this.UPDc ?: 0.0
    fun upDiffer(): Double = this.UPDiffer ?: 0.0
    // Computed from approved quantity times approved unit price, ignoring the stored TPAppr; for
    // example, qtyAppr 3 and UPAppr 12.5 give 37.5, and a null in either gives 0.0.
    fun tPAppr(): Double = qtyAppr() * upAppr()

    // Uses the ordered quantity, not the approved one; UPDc 2.0 with qtyOrd 4 gives 8.0.
    fun tPDc(): Double = upDc() * qtyOrd()

    // Reads VATRate rather than the stored taxDiffer property, so valReceipt() and
    // tPDifferReturn() both depend on VATRate.
    fun taxDiffer(): Float = VATRate ?: 0f

    // Adds the unit difference to the approved unit price before scaling by approved quantity;
    // UPAppr 10, UPDiffer 1.5 and qtyAppr 2 give 23.0.
    fun tPApprAfterDiffer(): Double = (upAppr() + upDiffer()) * qtyAppr()

    // Product of unit difference, VATRate and approved quantity; UPDiffer 1.5, VATRate 0.1 and
    // qtyAppr 2 give about 0.3.
    fun valReceipt(): Double = upDiffer() * taxDiffer() * qtyAppr()

    // Total unit difference minus valReceipt(); with the numbers above, 1.5 × 2 − 0.3 gives about
    // 2.7.
    fun tPDifferReturn(): Double = upDiffer() * qtyAppr() - valReceipt()


    // Nullable numbers are read as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readInt() else null,

            parcel.readString(),


            if (parcel.readInt() != 0) parcel.readInt() else null,

            if (parcel.readInt() != 0) parcel.readInt() else null,

            if (parcel.readInt() != 0) parcel.readLong() else null,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readLong() else null,
            parcel.readString(),


            if (parcel.readInt() != 0) parcel.readFloat() else null,
            if (parcel.readInt() != 0) parcel.readFloat() else null,

            if (parcel.readInt() != 0) parcel.readFloat() else null,
            if (parcel.readInt() != 0) parcel.readFloat() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),

            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readFloat() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,

            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readFloat() else null,
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,

            parcel.readInt() != 0,
            parcel.readString()!!
    ) {
    }


    // Writes the fields in constructor parameter order, which the Parcel constructor reads back
    // one to one. Adding, removing or reordering a field means changing both places, or later
    // values are read from the wrong positions.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        CommissionRate?.let {
            parcel.writeInt(1)
            parcel.writeInt(CommissionRate)
        } ?: parcel.writeInt(0)

        // Strings are written without a flag because writeString accepts null and readString
        // returns it.
        parcel.writeString(CurrencyCode)

        ExchangeRate?.let {
            parcel.writeInt(1)
            parcel.writeInt(ExchangeRate)
        } ?: parcel.writeInt(0)


        // A null index writes only the 0 flag, so the reader skips reading a value and passes
        // null.
        idx?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)


        NetworkID?.let {
            parcel.writeInt(1)
            parcel.writeLong(NetworkID)
        } ?: parcel.writeInt(0)

        parcel.writeString(OrderSRNoSys)
        parcel.writeString(OrderStatusPrm)

        OrgID?.let {
            parcel.writeInt(1)
            parcel.writeLong(OrgID)
        } ?: parcel.writeInt(0)

        parcel.writeString(PRMCodeSys)


        // Writes the stored qtyAppr property; the qtyAppr() accessor's zero fallback is not
        // applied here, so null survives the round trip.
        qtyAppr?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)

        QtyInvOut?.let {
            parcel.writeInt(1)
            parcel.writeFloat(QtyInvOut)
        } ?: parcel.writeInt(0)

        QtyInvReturn?.let {
            parcel.writeInt(1)
            parcel.writeFloat(QtyInvReturn)
        } ?: parcel.writeInt(0)

        qtyOrd?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)

        parcel.writeString(refCode)
        parcel.writeString(refCodeUser)
        parcel.writeString(refName)
        parcel.writeString(refType)
        parcel.writeString(Remark)


        // Writes the stored TPAppr, not tPAppr(), so a total that was never assigned travels as
        // whatever the property holds.
        TPAppr?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)

        TPApprAfterDiffer?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)

        TPCalcCommision?.let {
            parcel.writeInt(1)
            parcel.writeDouble(TPCalcCommision)
        } ?: parcel.writeInt(0)

        TPDc?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)

        TPDifferReturn?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)

        TPOrd?.let {
            parcel.writeInt(1)
            parcel.writeDouble(TPOrd)
        } ?: parcel.writeInt(0)

        // Writes the stored taxDiffer property, which is separate from VATRate even though
        // taxDiffer() returns VATRate.
        taxDiffer?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)

        UPActual?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)

        UPAppr?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)

        UPDc?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)

        UPDiffer?.let {
            parcel.writeInt(1)
            parcel.writeDouble(UPDiffer)
        } ?: parcel.writeInt(0)

        UPInvoice?.let {
            parcel.writeInt(1)
            parcel.writeDouble(UPInvoice)
        } ?: parcel.writeInt(0)

        UPOrd?.let {
            parcel.writeInt(1)
            parcel.writeDouble(UPOrd)
        } ?: parcel.writeInt(0)

        UPPrdPrice?.let {
            parcel.writeInt(1)
            parcel.writeDouble(UPPrdPrice)
        } ?: parcel.writeInt(0)

        UPRateDc?.let {
            parcel.writeInt(1)
            parcel.writeDouble(UPRateDc)
        } ?: parcel.writeInt(0)
        parcel.writeString(UnitCode)
        parcel.writeString(UnitName)

        VATRate?.let {
            parcel.writeInt(1)
            parcel.writeFloat(VATRate)
        } ?: parcel.writeInt(0)

        parcel.writeString(VATRateCode)


        ValCommission?.let {
            parcel.writeInt(1)
            parcel.writeDouble(ValCommission)
        } ?: parcel.writeInt(0)

        // Like the other stored totals, valReceipt is written as held, not recomputed through
        // valReceipt().
        valReceipt?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)


        // The Boolean travels as an int, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isChose) 1 else 0)
        // Written last; the reader applies !! to this string, so a null here would throw while the
        // parcel is being read.
        parcel.writeString(thumnail)

    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Android looks up this companion by the name CREATOR to rebuild instances, and
    // createFromParcel hands the parcel to the reading constructor.
    companion object CREATOR : Parcelable.Creator<OrdOrderSRPrm> {
        override fun createFromParcel(parcel: Parcel): OrdOrderSRPrm {
            return OrdOrderSRPrm(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<OrdOrderSRPrm?> {
            return arrayOfNulls(size)
        }
    }
}
