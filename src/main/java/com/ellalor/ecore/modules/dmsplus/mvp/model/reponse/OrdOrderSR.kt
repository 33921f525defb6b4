/*
 * Holds one order record whose fields map to JSON keys through Gson's SerializedName annotations,
 * and passes it between Android components as a Parcelable. writeToParcel flattens every field in
 * declaration order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. Strings go through writeString and readString, nullable Long and Double fields go
 * through the companion's flag-then-value helpers, and isClick travels as an int. The getters at
 * the end turn a null remark or null amounts into an empty string or 0.0 for callers that need
 * non-null values.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * Most fields are nullable with defaults. The defaults apply only where the Kotlin constructor
 * omits an argument, so values read from a Parcel or assigned later can still be null.
 */
data class OrdOrderSR(
    @SerializedName("CurrencyCode") val currencyCode: String? ="VND",
    @SerializedName("CustomerCodeSys") var customerCodeSys: String? = "",
    @SerializedName("CustomerCodeSysShipper") var customerCodeSysShipper: String? = "",
    @SerializedName("EstimatedDeliverDate") var estimatedDeliverDate: String? = "",
    @SerializedName("ExchangeRate") val exchangeRate: String? = "1",
    @SerializedName("ExpectedDeliverDate") var expectedDeliverDate: String? = "",
    @SerializedName("FlagInvoice") var flagInvoice: String? = "",
    @SerializedName("NetworkID") var networkID: Long? = 1,
    @SerializedName("OrderNo") var orderNo: String? = "",
    @SerializedName("OrderSRNoSys") var orderSRNoSys: String? = "",
    @SerializedName("OrderType") var orderType: String? = "NORMAL",
    @SerializedName("OrgID") var orgID: Long? = 0L,
    @SerializedName("PaymentMethodCode") val paymentMethodCode: String? = "",
    @SerializedName("PrdPriceCode") var prdPriceCode: String? = "",
    @SerializedName("Remark") var remark: String? = "",
    @SerializedName("RemarkDL") var remarkDL: String? = "",
    @SerializedName("RemarkOrg") val remarkOrg: String? = "",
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
    @SerializedName("CreateDTimeUTC") val createDTimeUTC:String?="",
    @SerializedName("ApprDTimeUTC") var apprDTimeUTC:String?="",
    @SerializedName("CustomerName") var customerName: String? = "",
    @SerializedName("CustomerCode") var customerCode: String? = "",
    @SerializedName("CustomerNameShipper") var customerNameShipper: String? = "",
    var isClick : Boolean = false
    ) : Parcelable{

    // The arguments must follow writeToParcel's write order exactly, because a Parcel is read by
    // position. Adding, removing or reordering a field in only one of the two places shifts every
    // later read. A null string read here stays null and does not take the default.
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

    // Each field is written in constructor-parameter order, and the flags argument is not used.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currencyCode)
        parcel.writeString(customerCodeSys)
        parcel.writeString(customerCodeSysShipper)
        parcel.writeString(estimatedDeliverDate)
        parcel.writeString(exchangeRate)
        parcel.writeString(expectedDeliverDate)
        parcel.writeString(flagInvoice)
        writeNullableLong(parcel, networkID)
        parcel.writeString(orderNo)
        parcel.writeString(orderSRNoSys)
        parcel.writeString(orderType)
        writeNullableLong(parcel, orgID)
        parcel.writeString(paymentMethodCode)
        parcel.writeString(prdPriceCode)
        parcel.writeString(remark)
        parcel.writeString(remarkDL)
        parcel.writeString(remarkOrg)
        parcel.writeString(shipperAddress)
        writeNullableDouble(parcel, totalValDifferReturn)
        writeNullableDouble(parcel, totalValOrderAppr)
        writeNullableDouble(parcel, totalValOrderApprAfterDiffer)
        writeNullableDouble(parcel, totalValOrderDc)
        writeNullableDouble(parcel, totalValPmt)
        writeNullableDouble(parcel, totalValReceivables)
        writeNullableDouble(parcel, totalValRemain)
        parcel.writeString(userCodeOwner)
        writeNullableDouble(parcel, valShipper)
        parcel.writeString(orderStatus)
        parcel.writeString(createDTimeUTC)
        parcel.writeString(apprDTimeUTC)
        parcel.writeString(customerName)
        parcel.writeString(customerCode)
        parcel.writeString(customerNameShipper)
        // The boolean is stored as an int, and the Parcel constructor treats any nonzero value as
        // true.
        parcel.writeInt(if (isClick) 1 else 0)
    }

    // Zero means the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Android finds the creator through the static CREATOR field, so the companion object must
    // keep that name.
    companion object CREATOR : Parcelable.Creator<OrdOrderSR> {
        override fun createFromParcel(parcel: Parcel): OrdOrderSR {
            return OrdOrderSR(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, which the Parcelable framework
         * then populates.
         */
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
         * Reads the flag first and consumes a long only when the flag is nonzero. For example,
         * networkID = 5 was written as int 1 then long 5 and comes back as 5. A null was written
         * as a lone int 0, so nothing more is read and the next field starts right after the flag.
         */
        private fun readNullableLong(parcel: Parcel): Long? {
            return if (parcel.readInt() != 0) parcel.readLong() else null
        }

        private fun readNullableDouble(parcel: Parcel): Double? {
            return if (parcel.readInt() != 0) parcel.readDouble() else null
        }
    }

    // Returns the remark, with null replaced by an empty string.
    fun remark(): String {
        if(remark==null)
            return ""
        return remark!!
    }
    // These getters return the stored amount, or 0.0 when it is null. For example, a null
    // totalValReceivables gives 0.0, and 250.0 gives 250.0.
    fun getTotalValReceivables_2():Double{
        return totalValReceivables?.toDouble()?: 0.0
    }
    fun getTotalValOrderApprAfterDiffer_2():Double{
        return totalValOrderApprAfterDiffer?.toDouble()?: 0.0
    }
    fun getValShiper():Double{
        return valShipper?.toDouble()?: 0.0
    }
    fun getTotalValRemain_2():Double{
        return totalValRemain?.toDouble()?: 0.0
    }
    fun getTotalValPmt_2():Double{
        return totalValPmt?.toDouble()?: 0.0
    }
}
