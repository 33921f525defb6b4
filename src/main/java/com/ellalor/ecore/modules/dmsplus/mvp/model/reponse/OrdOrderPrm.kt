package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import android.os.Parcel
import android.os.Parcelable

data class OrdOrderPrm(
    var OrderDLNoSys: String? = "",
    var OrderSONoSys: String? = "",
    var OrderSRNoSys: String? = "",
    var RefName: String? = "",
    var Thumnail: String? = "",
    var Idx: Int? = 0,
    var PRMCodeSys: String? = "",
    var QtyAppr: Float? = 0f,
    var QtyOrd: Float? = 0f,
    var RefCode: String? = "",
    var RefType: String? = "",
    var mp_ProductCodeUser: String? = "",
    var Remark: String? = "",
    var TPAppr: Double? = 0.0,
    var TPApprAfterDiffer: Double? = 0.0,
    var TPDc: Double? = 0.0,
    var TPDifferReturn: Double? = 0.0,
    var TaxDiffer: Float? = 0f,
    var UPAppr: Double? = 0.0,
    var UPDc: Double? = 0.0,
    var UPDiffer: Double? = 0.0,
    var UPInvoice: Double? = 0.0,
    var UPOrd: Double? = 0.0,
    var UPRateDc: Double? = 0.0,
    var VATRate: Float? = 0f,
    var VATRateCode: String? = "",
    var ValReceipt: Double? = 0.0,
    var CurrencyCode: String? = "VND",
    var ExchangeRate: String? = "1",
    var UpPrice: Double? = 0.0,
    var isChose: Boolean = false
) : Parcelable {


    /**
     * The null-safe getters treat a missing value as zero, so the arithmetic below never throws on
     * null fields.
     */
    fun idx() = Idx ?: 0

    fun qtyOrd() = QtyOrd ?: 0f
    fun upOrd() = UPOrd ?: 0.0

    fun qtyAppr() = QtyAppr ?: 0f
    fun upAppr() = UPAppr ?: 0.0

    fun upPrice() = UpPrice ?: 0.0

    fun upDc() = UPDc ?: 0.0

    fun upDiffer() = UPDiffer ?: 0.0

    /**
     * The derived totals are computed from the unit prices and quantities. They never read the
     * stored TP* or ValReceipt fields, which are only carried through the parcel.
     */
    fun tPAppr() = qtyAppr() * upAppr()

    /**
     * This multiplies by the ordered quantity, unlike the other totals, which use the approved
     * quantity.
     */
    fun tPDc() = upDc() * qtyOrd()

    /**
     * This reads VATRate, not the TaxDiffer field. A null rate counts as 0, which makes valReceipt
     * 0.
     */
    fun taxDiffer() = VATRate ?:0f

    fun tPApprAfterDiffer() =
        (upAppr() + upDiffer()) * qtyAppr()

    /**
     * For example, upPrice 20000, upDiffer 1000, upDc 2000 and qtyAppr 3 give (20000 + 1000 -
     * 2000) * 3 = 57000.
     */
    fun tPPriceAfterDiffer() =
        (upPrice() + upDiffer() - upDc()) * qtyAppr()

    /**
     * For example, upDiffer 1000, rate 0.1 and qtyAppr 5 give 500. The Float rate is widened, so
     * the result is a Double.
     */
    fun valReceipt() = (upDiffer() * taxDiffer()) * qtyAppr()

    /**
     * With the numbers above, this is 1000 * 5 - 500 = 4500.
     */
    fun tPDifferReturn() = upDiffer() * qtyAppr() - valReceipt()


    // Nullable numbers are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readFloat() else null,
        if (parcel.readInt() != 0) parcel.readFloat() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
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
        if (parcel.readInt() != 0) parcel.readFloat() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readInt() != 0
    ) {
    }

    /**
     * The write order must match the parcel constructor's read order field for field, since a
     * Parcel has no field names. Moving, adding or removing a field on one side only shifts every
     * later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(OrderDLNoSys)
        parcel.writeString(OrderSONoSys)
        parcel.writeString(OrderSRNoSys)
        parcel.writeString(RefName)
        parcel.writeString(Thumnail)
        // Each nullable number is written as a 1 then the value, or as a single 0 when null, so
        // that null survives the round trip instead of turning into 0.
        Idx?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(PRMCodeSys)
        QtyAppr?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)
        QtyOrd?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(RefCode)
        parcel.writeString(RefType)
        parcel.writeString(mp_ProductCodeUser)
        parcel.writeString(Remark)
        TPAppr?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        TPApprAfterDiffer?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        TPDc?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        TPDifferReturn?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        TaxDiffer?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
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
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        UPInvoice?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        UPOrd?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        UPRateDc?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        VATRate?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(VATRateCode)
        ValReceipt?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(CurrencyCode)
        parcel.writeString(ExchangeRate)
        UpPrice?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        // The Boolean is written as an Int because it is the last field read back with readInt()
        // != 0.
        parcel.writeInt(if (isChose) 1 else 0)
    }

    /**
     * This returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR and implement Parcelable.Creator so that Android can
     * rebuild the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<OrdOrderPrm> {
        override fun createFromParcel(parcel: Parcel) = OrdOrderPrm(parcel)

        override fun newArray(size: Int): Array<OrdOrderPrm?> {
            return arrayOfNulls(size)
        }
    }

}
