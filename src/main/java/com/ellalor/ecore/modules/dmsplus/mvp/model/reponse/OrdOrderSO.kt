/*
 * Holds one sales order record as Gson maps it from JSON keys, with small null-safe getters and
 * hand-written Parcelable support so an instance can be passed between Android components.
 * writeToParcel writes the fields in declaration order, and the private Parcel constructor reads
 * them back by position in that same order through the primary constructor, so the two lists must
 * always change together. Strings go through writeString and readString, nullable Long and Double
 * fields travel as an int flag plus a value, and isClick travels as an int. The companion CREATOR
 * is what Android calls to rebuild instances.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter has a default, with CurrencyCode "VND" and ExchangeRate "1", but an explicit
 * JSON null still stores null, so the getters below guard against it. isClick has no
 * SerializedName, so Gson uses its field name as the key.
 */
data class OrdOrderSO(
    @SerializedName("CurrencyCode") val currencyCode: String? = "VND",
    @SerializedName("CustomerCodeSys") var customerCodeSys: String? = "",
    @SerializedName("CustomerCodeSysShipper") var customerCodeSysShipper: String? = "",
    @SerializedName("EstimatedDeliverDate") var estimatedDeliverDate: String? = "",
    @SerializedName("ExchangeRate") val exchangeRate: String? = "1",
    @SerializedName("ExpectedDeliverDate") var expectedDeliverDate: String? = "",
    @SerializedName("FlagInvoice") var flagInvoice: String? = "",
    @SerializedName("NetworkID") var networkID: Long? = 0,
    @SerializedName("OrderNo") var orderNo: String? = "",
    @SerializedName("OrderSONoSys") var orderSONoSys: String? = "",
    @SerializedName("OrderType") var orderType: String? = "",
    @SerializedName("OrgID") var orgID: Long? = 0,
    @SerializedName("PaymentMethodCode") val paymentMethodCode: String? = "",
    @SerializedName("PrdPriceCode") var prdPriceCode: String? = "",
    @SerializedName("Remark") var remark: String? = "",
    @SerializedName("RemarkDL") var remarkDL: String? = "",
    @SerializedName("RemarkOrg") var remarkOrg: String? = "",
    @SerializedName("ShipperAddress") var shipperAddress: String? = "",
    @SerializedName("TotalValDifferReturn") var totalValDifferReturn: Double? = 0.0,
    @SerializedName("TotalValOrderAppr") var totalValOrderAppr: Double? = 0.0,
    @SerializedName("TotalValOrderApprAfterDiffer") var totalValOrderApprAfterDiffer: Double? = 0.0,
    @SerializedName("TotalValOrderDc") var totalValOrderDc: Double? = 0.0,
    @SerializedName("TotalValPmt") val totalValPmt: Double? = 0.0,
    @SerializedName("TotalValReceivables") var totalValReceivables: Double? = 0.0,
    @SerializedName("TotalValRemain") var totalValRemain: Double? = 0.0,
    @SerializedName("UserCodeOwner") val userCodeOwner: String? = "",
    @SerializedName("ValShipper") val valShipper: Double? = 0.0,
    @SerializedName("OrderStatus") val orderStatus: String? = "",
    @SerializedName("CreateDTimeUTC") val createDTimeUTC: String? = "",
    @SerializedName("ApprDTimeUTC") var apprDTimeUTC: String? = "",
    @SerializedName("CustomerName") var customerName: String? = "",
    @SerializedName("CustomerCode") var customerCode: String? = "",
    @SerializedName("CustomerNameShipper") var customerNameShipper: String? = "",
    var isClick: Boolean = false
):Parcelable{
    // Each conditional reads the presence int first and only then the Long or Double, so a value
    // written with flag 0 comes back as null rather than as the default. For example, a null orgID
    // was written as the single int 0; the reader consumes that int and passes null. The last int
    // becomes isClick, which is true for any nonzero value.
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

    // Returns an empty string in place of a null orderType, so callers always get a non-null
    // String.
    fun orderType():String{ return orderType ?: ""}
    fun getTotalValReceivables_2():Double{
        return if(totalValReceivables!=null) totalValReceivables!!.toDouble() else 0.0
    }
    // Applies the same null-to-0.0 rule to the approved total after differences.
    fun getTotalValOrderApprAfterDiffer_2():Double{
        return if(totalValOrderApprAfterDiffer!=null) totalValOrderApprAfterDiffer?.toDouble() as Double else 0.0
    }
    // A null shipping value yields 0.0.
    fun getValShiper():Double{
        return if(valShipper!=null) valShipper?.toDouble() as Double else 0.0
    }
    // A null remaining value yields 0.0.
    fun getTotalValRemain_2():Double{
        return if(totalValRemain!=null) totalValRemain?.toDouble() as Double else 0.0
    }
    // A null payment total yields 0.0.
    fun getTotalValPmt_2():Double{
        return if(totalValPmt!=null) totalValPmt?.toDouble() as Double else 0.0
    }
    // A null customerCode yields an empty string.
    fun getCusCode():String{
        return if(customerCode!=null) customerCode!! else ""
    }

    // Nullable numbers are written as a presence flag (1/0) followed by the value
    private fun writeNullable(parcel: Parcel, value: Long?) {
        // Flag 1 tells the Parcel constructor that a Long follows. Without the flag, the reader
        // would fall out of step with every later field.
        if (value != null) {
            parcel.writeInt(1)
            parcel.writeLong(value)
        } else {
            parcel.writeInt(0)
        }
    }

    // This Double overload follows the same flag rule as the Long overload, and the constructor
    // reads the value back with readDouble.
    private fun writeNullable(parcel: Parcel, value: Double?) {
        if (value != null) {
            parcel.writeInt(1)
            parcel.writeDouble(value)
        } else {
            parcel.writeInt(0)
        }
    }

    // The order of these writes is the wire format. Each write must match the read at the same
    // position in the Parcel constructor, and the flags argument is not used.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currencyCode)
        parcel.writeString(customerCodeSys)
        parcel.writeString(customerCodeSysShipper)
        parcel.writeString(estimatedDeliverDate)
        parcel.writeString(exchangeRate)
        parcel.writeString(expectedDeliverDate)
        parcel.writeString(flagInvoice)
        writeNullable(parcel, networkID)
        parcel.writeString(orderNo)
        parcel.writeString(orderSONoSys)
        parcel.writeString(orderType)
        writeNullable(parcel, orgID)
        parcel.writeString(paymentMethodCode)
        parcel.writeString(prdPriceCode)
        parcel.writeString(remark)
        parcel.writeString(remarkDL)
        parcel.writeString(remarkOrg)
        parcel.writeString(shipperAddress)
        writeNullable(parcel, totalValDifferReturn)
        writeNullable(parcel, totalValOrderAppr)
        writeNullable(parcel, totalValOrderApprAfterDiffer)
        writeNullable(parcel, totalValOrderDc)
        writeNullable(parcel, totalValPmt)
        writeNullable(parcel, totalValReceivables)
        writeNullable(parcel, totalValRemain)
        parcel.writeString(userCodeOwner)
        writeNullable(parcel, valShipper)
        parcel.writeString(orderStatus)
        parcel.writeString(createDTimeUTC)
        parcel.writeString(apprDTimeUTC)
        parcel.writeString(customerName)
        parcel.writeString(customerCode)
        parcel.writeString(customerNameShipper)
        // The Boolean is stored as 1 or 0 because the reader turns any nonzero int into true.
        parcel.writeInt(if (isClick) 1 else 0)
    }

    // Returning 0 declares that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The companion is named CREATOR so Android finds the static field that Parcelable requires.
    // createFromParcel delegates to the private Parcel constructor.
    companion object CREATOR : Parcelable.Creator<OrdOrderSO> {
        override fun createFromParcel(parcel: Parcel): OrdOrderSO {
            return OrdOrderSO(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, for when Android rebuilds arrays of
         * orders.
         */
        override fun newArray(size: Int): Array<OrdOrderSO?> {
            return arrayOfNulls(size)
        }
    }
}
