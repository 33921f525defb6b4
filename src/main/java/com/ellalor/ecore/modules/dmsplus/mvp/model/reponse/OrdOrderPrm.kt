/*
 * Holds one order line's quantities, unit prices, reference codes and selection flag, read from
 * JSON through Gson and passed between Android components as a Parcelable. The null-safe accessor
 * functions replace missing numbers with zero and compute line totals from quantities and unit
 * prices. None of them read or update the stored total fields such as TPAppr or ValReceipt. The
 * secondary constructor and writeToParcel must handle the same fields in the same order, and
 * CREATOR rebuilds instances through that constructor.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class OrdOrderPrm(
    @SerializedName("OrderDLNoSys") var orderDLNoSys: String? = "",
    @SerializedName("OrderSONoSys") var orderSONoSys: String? = "",
    @SerializedName("OrderSRNoSys") var orderSRNoSys: String? = "",
    @SerializedName("RefName") var refName: String? = "",
    @SerializedName("Thumnail") var thumnail: String? = "",
    @SerializedName("Idx") var idx: Int? = 0,
    var PRMCodeSys: String? = "",
    @SerializedName("QtyAppr") var qtyAppr: Float? = 0f,
    @SerializedName("QtyOrd") var qtyOrd: Float? = 0f,
    @SerializedName("RefCode") var refCode: String? = "",
    @SerializedName("RefType") var refType: String? = "",
    var mp_ProductCodeUser: String? = "",
    @SerializedName("Remark") var remark: String? = "",
    var TPAppr: Double? = 0.0,
    var TPApprAfterDiffer: Double? = 0.0,
    var TPDc: Double? = 0.0,
    var TPDifferReturn: Double? = 0.0,
    var TaxDiffer: Float? = 0f,
    var UPAppr: Double? = 0.0,
    var UPDc: Double? = 0.0,
    @SerializedName("UPDiffer") var uPDiffer: Double? = 0.0,
    @SerializedName("UPInvoice") var uPInvoice: Double? = 0.0,
    @SerializedName("UPOrd") var uPOrd: Double? = 0.0,
    @SerializedName("UPRateDc") var uPRateDc: Double? = 0.0,
    var VATRate: Float? = 0f,
    var VATRateCode: String? = "",
    var ValReceipt: Double? = 0.0,
    @SerializedName("CurrencyCode") var currencyCode: String? = "VND",
    @SerializedName("ExchangeRate") var exchangeRate: String? = "1",
    @SerializedName("UpPrice") var upPrice: Double? = 0.0,
    var isChose: Boolean = false
) : Parcelable {


    // These accessors turn a null from JSON or a parcel into zero, so the arithmetic below never
    // has to handle null.
    fun idx() = idx ?: 0

    fun qtyOrd() = qtyOrd ?: 0f
    fun upOrd() = uPOrd ?: 0.0

    fun qtyAppr() = qtyAppr ?: 0f
    fun upAppr() = UPAppr ?: 0.0

    fun upPrice() = upPrice ?: 0.0

    fun upDc() = UPDc ?: 0.0

    fun upDiffer() = uPDiffer ?: 0.0

    // Approved total is approved quantity times approved unit price. For example, qtyAppr 3 and
    // UPAppr 10000 give 30000.0.
    fun tPAppr() = qtyAppr() * upAppr()

    // Unlike the other totals, the discount total scales by ordered quantity rather than approved
    // quantity.
    fun tPDc() = upDc() * qtyOrd()

    // Returns VATRate, not the TaxDiffer field, so valReceipt uses the VAT rate.
    fun taxDiffer() = VATRate ?:0f

    // Adds the unit difference before multiplying. For example, upAppr 100, upDiffer 20 and
    // qtyAppr 2 give (100 + 20) * 2 = 240.0.
    fun tPApprAfterDiffer() =
        (upAppr() + upDiffer()) * qtyAppr()

    // Starts from upPrice rather than upAppr and subtracts the unit discount. For example, upPrice
    // 100, upDiffer 20, upDc 10 and qtyAppr 2 give 110 * 2 = 220.0.
    fun tPPriceAfterDiffer() =
        (upPrice() + upDiffer() - upDc()) * qtyAppr()

    // The Float rate is widened to Double. For example, upDiffer 20, VATRate 0.1 and qtyAppr 2
    // give about 4.0; if the rate arrives as a percentage such as 10, the result is 400.0.
    fun valReceipt() = (upDiffer() * taxDiffer()) * qtyAppr()

    // Difference total minus its tax share. With the numbers above, 20 * 2 - 4 = 36.0.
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

    // Writes fields in exactly the order the parcel constructor reads them. Adding, removing or
    // reordering a field on only one side shifts every later read and assigns values to the wrong
    // properties.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderDLNoSys)
        parcel.writeString(orderSONoSys)
        parcel.writeString(orderSRNoSys)
        parcel.writeString(refName)
        parcel.writeString(thumnail)
        // writeInt returns Unit, which is non-null, so the elvis branch runs only when idx itself
        // is null and writes the single absent flag.
        idx?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // Strings go straight to writeString because Parcel keeps null strings without a presence
        // flag.
        parcel.writeString(PRMCodeSys)
        qtyAppr?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)
        qtyOrd?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(refCode)
        parcel.writeString(refType)
        parcel.writeString(mp_ProductCodeUser)
        parcel.writeString(remark)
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
        uPDiffer?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        uPInvoice?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        uPOrd?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        uPRateDc?.let {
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
        parcel.writeString(currencyCode)
        parcel.writeString(exchangeRate)
        upPrice?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        // isChose is non-nullable, so it is stored as a plain 1 or 0 with no presence flag.
        parcel.writeInt(if (isChose) 1 else 0)
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR puts it in a static field of that name on OrdOrderPrm, where
    // Android's Parcelable machinery looks it up.
    companion object CREATOR : Parcelable.Creator<OrdOrderPrm> {
        override fun createFromParcel(parcel: Parcel) = OrdOrderPrm(parcel)

        /**
         * Entries stay null until the framework fills them while unparceling an array.
         */
        override fun newArray(size: Int): Array<OrdOrderPrm?> {
            return arrayOfNulls(size)
        }
    }

}
