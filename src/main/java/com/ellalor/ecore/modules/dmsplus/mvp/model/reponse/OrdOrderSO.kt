package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import android.os.Parcel
import android.os.Parcelable

/**
 * Defaults apply only to direct construction; a parceled copy keeps whatever was written,
 * including nulls, so the "VND" and "1" defaults are not restored on read.
 */
data class OrdOrderSO(
    val CurrencyCode: String? = "VND",
    var CustomerCodeSys: String? = "",
    var CustomerCodeSysShipper: String? = "",
    var EstimatedDeliverDate: String? = "",
    val ExchangeRate: String? = "1",
    var ExpectedDeliverDate: String? = "",
    var FlagInvoice: String? = "",
    var NetworkID: Long? = 0,
    var OrderNo: String? = "",
    var OrderSONoSys: String? = "",
    var OrderType: String? = "",
    var OrgID: Long? = 0,
    val PaymentMethodCode: String? = "",
    var PrdPriceCode: String? = "",
    var Remark: String? = "",
    var RemarkDL: String? = "",
    var RemarkOrg: String? = "",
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
    val CreateDTimeUTC: String? = "",
    var ApprDTimeUTC: String? = "",
    var CustomerName: String? = "",
    var CustomerCode: String? = "",
    var CustomerNameShipper: String? = "",
    var isClick: Boolean = false
):Parcelable{
    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side only shifts every later read and corrupts the object.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString(),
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
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    /**
     * Gives "" for a null OrderType so callers can compare without null checks.
     */
    fun orderType():String{ return OrderType ?: ""}
    /**
     * Null totals read as 0.0, so a missing amount and a real zero look the same to callers.
     */
    fun getTotalValReceivables_2():Double{
        return if(TotalValReceivables!=null) TotalValReceivables!!.toDouble() else 0.0
    }
    fun getTotalValOrderApprAfterDiffer_2():Double{
        return if(TotalValOrderApprAfterDiffer!=null) TotalValOrderApprAfterDiffer?.toDouble() as Double else 0.0
    }
    /**
     * Same null-to-0.0 rule as the other totals; with ValShipper null this returns 0.0 rather than
     * throwing.
     */
    fun getValShiper():Double{
        return if(ValShipper!=null) ValShipper?.toDouble() as Double else 0.0
    }
    fun getTotalValRemain_2():Double{
        return if(TotalValRemain!=null) TotalValRemain?.toDouble() as Double else 0.0
    }
    fun getTotalValPmt_2():Double{
        return if(TotalValPmt!=null) TotalValPmt?.toDouble() as Double else 0.0
    }
    /**
     * Empty string stands in for a null CustomerCode.
     */
    fun getCusCode():String{
        return if(CustomerCode!=null) CustomerCode!! else ""
    }

    // Nullable numbers are written as a presence flag (1/0) followed by the value
    private fun writeNullable(parcel: Parcel, value: Long?) {
        if (value != null) {
            parcel.writeInt(1)
            parcel.writeLong(value)
        } else {
            parcel.writeInt(0)
        }
    }

    private fun writeNullable(parcel: Parcel, value: Double?) {
        if (value != null) {
            parcel.writeInt(1)
            parcel.writeDouble(value)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Field order here is the wire format the private constructor reads back, so any change must
     * be mirrored there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(CurrencyCode)
        parcel.writeString(CustomerCodeSys)
        parcel.writeString(CustomerCodeSysShipper)
        parcel.writeString(EstimatedDeliverDate)
        parcel.writeString(ExchangeRate)
        parcel.writeString(ExpectedDeliverDate)
        parcel.writeString(FlagInvoice)
        writeNullable(parcel, NetworkID)
        parcel.writeString(OrderNo)
        parcel.writeString(OrderSONoSys)
        parcel.writeString(OrderType)
        writeNullable(parcel, OrgID)
        parcel.writeString(PaymentMethodCode)
        parcel.writeString(PrdPriceCode)
        parcel.writeString(Remark)
        parcel.writeString(RemarkDL)
        parcel.writeString(RemarkOrg)
        parcel.writeString(ShipperAddress)
        writeNullable(parcel, TotalValDifferReturn)
        writeNullable(parcel, TotalValOrderAppr)
        writeNullable(parcel, TotalValOrderApprAfterDiffer)
        writeNullable(parcel, TotalValOrderDc)
        writeNullable(parcel, TotalValPmt)
        writeNullable(parcel, TotalValReceivables)
        writeNullable(parcel, TotalValRemain)
        parcel.writeString(UserCodeOwner)
        writeNullable(parcel, ValShipper)
        parcel.writeString(OrderStatus)
        parcel.writeString(CreateDTimeUTC)
        parcel.writeString(ApprDTimeUTC)
        parcel.writeString(CustomerName)
        parcel.writeString(CustomerCode)
        parcel.writeString(CustomerNameShipper)
        // Stored as an int because the reader rebuilds it with readInt() != 0.
        parcel.writeInt(if (isClick) 1 else 0)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrdOrderSO> {
        override fun createFromParcel(parcel: Parcel): OrdOrderSO {
            return OrdOrderSO(parcel)
        }

        /**
         * Slots start null and are filled by the framework as items are read.
         */
        override fun newArray(size: Int): Array<OrdOrderSO?> {
            return arrayOfNulls(size)
        }
    }
}
