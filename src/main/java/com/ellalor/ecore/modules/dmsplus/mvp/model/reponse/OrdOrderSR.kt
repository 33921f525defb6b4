package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import android.os.Parcel
import android.os.Parcelable

data class OrdOrderSR(
    val CurrencyCode: String? ="VND",
    var CustomerCodeSys: String? = "",
    var CustomerCodeSysShipper: String? = "",
    var EstimatedDeliverDate: String? = "",
    val ExchangeRate: String? = "1",
    var ExpectedDeliverDate: String? = "",
    var FlagInvoice: String? = "",
    var NetworkID: Long? = 1,
    var OrderNo: String? = "",
    var OrderSRNoSys: String? = "",
    var OrderType: String? = "NORMAL",
    var OrgID: Long? = 0L,
    val PaymentMethodCode: String? = "",
    var PrdPriceCode: String? = "",
    var Remark: String? = "",
    var RemarkDL: String? = "",
    val RemarkOrg: String? = "",
    var ShipperAddress: String? = "",
    var TotalValDifferReturn: Double? = 0.0,
    var TotalValOrderAppr: Double? = 0.0,
    var TotalValOrderApprAfterDiffer: Double? = 0.0,
    var TotalValOrderDc: Double? = 0.0,
    val TotalValPmt: Double? = 0.0,
    var TotalValReceivables: Double? = 0.0,
    var TotalValRemain: Double? = 0.0,
    val UserCodeOwner: String? = "",
    val ValShipper: Double? = 0.0,
    val OrderStatus: String? = "",
    val CreateDTimeUTC:String?="",
    var ApprDTimeUTC:String?="",
    var CustomerName: String? = "",
    var CustomerCode: String? = "",
    var CustomerNameShipper: String? = "",
    var isClick : Boolean = false
    ) : Parcelable{

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a property must change both places together or every later field is read from the wrong
     * bytes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        readNullableLong(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        readNullableLong(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        readNullableDouble(parcel),
        readNullableDouble(parcel),
        readNullableDouble(parcel),
        readNullableDouble(parcel),
        readNullableDouble(parcel),
        readNullableDouble(parcel),
        readNullableDouble(parcel),
        parcel.readString(),
        readNullableDouble(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0) {
    }

    /**
     * Strings go through writeString, which keeps null, so a null string comes back as null and
     * not as the constructor default.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(CurrencyCode)
        parcel.writeString(CustomerCodeSys)
        parcel.writeString(CustomerCodeSysShipper)
        parcel.writeString(EstimatedDeliverDate)
        parcel.writeString(ExchangeRate)
        parcel.writeString(ExpectedDeliverDate)
        parcel.writeString(FlagInvoice)
        // NetworkID and OrgID use the flag-prefixed form so that null survives the round trip; a
        // plain writeLong could not carry null.
        writeNullableLong(parcel, NetworkID)
        parcel.writeString(OrderNo)
        parcel.writeString(OrderSRNoSys)
        parcel.writeString(OrderType)
        writeNullableLong(parcel, OrgID)
        parcel.writeString(PaymentMethodCode)
        parcel.writeString(PrdPriceCode)
        parcel.writeString(Remark)
        parcel.writeString(RemarkDL)
        parcel.writeString(RemarkOrg)
        parcel.writeString(ShipperAddress)
        // The seven totals here and ValShipper below use the same flag-prefixed form, matching
        // readNullableDouble in the constructor.
        writeNullableDouble(parcel, TotalValDifferReturn)
        writeNullableDouble(parcel, TotalValOrderAppr)
        writeNullableDouble(parcel, TotalValOrderApprAfterDiffer)
        writeNullableDouble(parcel, TotalValOrderDc)
        writeNullableDouble(parcel, TotalValPmt)
        writeNullableDouble(parcel, TotalValReceivables)
        writeNullableDouble(parcel, TotalValRemain)
        parcel.writeString(UserCodeOwner)
        writeNullableDouble(parcel, ValShipper)
        parcel.writeString(OrderStatus)
        parcel.writeString(CreateDTimeUTC)
        parcel.writeString(ApprDTimeUTC)
        parcel.writeString(CustomerName)
        parcel.writeString(CustomerCode)
        parcel.writeString(CustomerNameShipper)
        // isClick is stored as an int, 1 for true and 0 for false, and read back as true for any
        // nonzero value.
        parcel.writeInt(if (isClick) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because the Android Parcelable contract looks up a static
     * field with that name.
     */
    companion object CREATOR : Parcelable.Creator<OrdOrderSR> {
        override fun createFromParcel(parcel: Parcel): OrdOrderSR {
            return OrdOrderSR(parcel)
        }

        override fun newArray(size: Int): Array<OrdOrderSR?> {
            return arrayOfNulls(size)
        }

        // Nullable numbers are stored as a presence flag (1/0) followed by the value when present
        private fun writeNullableLong(parcel: Parcel, value: Long?) {
            if (value != null) {
                parcel.writeInt(1)
                parcel.writeLong(value)
            } else {
                parcel.writeInt(0)
            }
        }

        private fun writeNullableDouble(parcel: Parcel, value: Double?) {
            if (value != null) {
                parcel.writeInt(1)
                parcel.writeDouble(value)
            } else {
                parcel.writeInt(0)
            }
        }

        /**
         * Any nonzero flag counts as present, which matches the 1 that writeNullableLong writes.
         */
        private fun readNullableLong(parcel: Parcel): Long? {
            return if (parcel.readInt() != 0) parcel.readLong() else null
        }

        private fun readNullableDouble(parcel: Parcel): Double? {
            return if (parcel.readInt() != 0) parcel.readDouble() else null
        }
    }

    /**
     * Returns an empty string when Remark is null, so callers always get a non-null value.
     */
    fun remark(): String {
        if(Remark==null)
            return ""
        return Remark!!
    }
    /**
     * These getters turn a null total into 0.0; for example, a null TotalValReceivables reads as
     * 0.0, so sums over orders do not fail on missing values.
     */
    fun getTotalValReceivables_2():Double{
        return TotalValReceivables?.toDouble()?: 0.0
    }
    fun getTotalValOrderApprAfterDiffer_2():Double{
        return TotalValOrderApprAfterDiffer?.toDouble()?: 0.0
    }
    fun getValShiper():Double{
        return ValShipper?.toDouble()?: 0.0
    }
    fun getTotalValRemain_2():Double{
        return TotalValRemain?.toDouble()?: 0.0
    }
    fun getTotalValPmt_2():Double{
        return TotalValPmt?.toDouble()?: 0.0
    }
}
