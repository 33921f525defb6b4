/*
 * Holds one order record that Gson fills from the JSON keys named in each @SerializedName, and
 * carries it between Android components as a Parcelable. writeToParcel writes every constructor
 * property in declaration order, and the nested Creator reads them back in that same order,
 * passing them positionally to the primary constructor. Nullable Long and Double values travel
 * with an int presence flag, while strings rely on the parcel's own null handling. The extra
 * non-JSON flag isClick is carried as an int. A few helper getters return an empty string or 0.0
 * in place of null.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * The order of these constructor parameters is part of the parcel format, because Creator calls
 * this constructor positionally. When building in Kotlin, defaults give currency "VND", exchange
 * rate "1" (a string, not a number), zero ids and amounts, and empty strings.
 */
data class OrdOrderDL(
    @SerializedName("CurrencyCode") var currencyCode: String? = "VND",
    @SerializedName("CustomerCodeSys") var customerCodeSys: String? = "",
    @SerializedName("CustomerCodeSysShipper") var customerCodeSysShipper: String? = "",
    @SerializedName("EstimatedDeliverDate") var estimatedDeliverDate: String? = "",
    @SerializedName("ExchangeRate") var exchangeRate: String? = "1",
    @SerializedName("ExpectedDeliverDate") var expectedDeliverDate: String? = "",
    @SerializedName("FlagInvoice") var flagInvoice: String? = "",
    @SerializedName("NetworkID") var networkID: Long? = 0,
    @SerializedName("OrderDLNoSys") var orderDLNoSys: String? = "",
    @SerializedName("OrderNo") var orderNo: String? = "",
    @SerializedName("OrderType") var orderType: String? = "",
    @SerializedName("OrgID") var orgID: Long? = 0,
    @SerializedName("PaymentMethodCode") var paymentMethodCode: String? = "",
    @SerializedName("PrdPriceCode") var prdPriceCode: String? = "",
    @SerializedName("Remark") var remark: String? = "",
    @SerializedName("RemarkDL") var remarkDL: String? = "",//Ghi chú DL
    @SerializedName("RemarkOrg") var remarkOrg: String? = "",//Ghi chú phê duyệt
    @SerializedName("ShipperAddress") var shipperAddress: String? = "",
    @SerializedName("TotalValDifferReturn") var totalValDifferReturn: Double? = 0.0,//Tổng giá trị sai khác trả hàng
    @SerializedName("TotalValOrderAppr") var totalValOrderAppr: Double? = 0.0,//Tổng giá trị đơn đăt hàng sau chiết khấu(phê duyệt)
    @SerializedName("TotalValOrderApprAfterDiffer") var totalValOrderApprAfterDiffer: Double? = 0.0,//Tổng giá trị đặt hàng phê duyệt sau khi trả hàng sai khác
    @SerializedName("TotalValOrderDc") var totalValOrderDc: Double? = 0.0,//Tổng giá trị đơn đặt hàng sau chiết khấu
    @SerializedName("TotalValPmt") var totalValPmt: Double? = 0.0,//Tổng chiết khấu
    @SerializedName("TotalValReceivables") var totalValReceivables: Double? = 0.0,//Tổng công nợ của khách hàng tính tới lúc lập
    @SerializedName("TotalValRemain") var totalValRemain: Double? = 0.0,//Tổng giá trị đặt hàng chưa giao
    @SerializedName("UserCodeOwner") var userCodeOwner: String? = "",//mã sales
    @SerializedName("ValShipper") var valShipper: Double? = 0.0,//tổng giá trị đơn đặt hàng
    @SerializedName("CreateDTimeUTC") var createDTimeUTC: String? = "",
    @SerializedName("ApprDTimeUTC") var apprDTimeUTC: String? = "",
    @SerializedName("OrderStatus") var orderStatus: String? = "",
    @SerializedName("CustomerName") var customerName: String? = "",
    @SerializedName("CustomerNameShipper") var customerNameShipper: String? = "",
    @SerializedName("CustomerCode") var customerCode: String? = "",
    var isClick: Boolean = false
) : Parcelable {

    // Returns the remark with null mapped to "", so callers can use it directly as text.
    fun remark(): String {
        return remark ?: ""
    }

    fun getTotalValReceivables_2(): Double {
        return totalValReceivables?.toDouble() ?: 0.0
    }

    // Same null-to-0.0 rule, applied to the approved total after return differences.
    fun getTotalValOrderApprAfterDiffer_2(): Double {
        return totalValOrderApprAfterDiffer?.toDouble() ?: 0.0
    }

    // Null-safe shipper order value; the name is spelled getValShiper and callers must use that
    // spelling.
    fun getValShiper(): Double {
        return valShipper?.toDouble() ?: 0.0
    }

    // Null-safe undelivered remaining value, defaulting to 0.0.
    fun getTotalValRemain_2(): Double {
        return totalValRemain?.toDouble() ?: 0.0
    }

    // Null-safe total discount, defaulting to 0.0.
    fun getTotalValPmt_2(): Double {
        return totalValPmt?.toDouble() ?: 0.0
    }

    // Returns the customer code, or "" when it is null.
    fun getCusCode(): String {
        return customerCode ?: ""
    }

    // Returns 0 because the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Nullable numbers are written as a presence flag (1/0) followed by the value when present
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings are written directly because writeString accepts null and readString restores
        // it.
        parcel.writeString(currencyCode)
        parcel.writeString(customerCodeSys)
        parcel.writeString(customerCodeSysShipper)
        parcel.writeString(estimatedDeliverDate)
        parcel.writeString(exchangeRate)
        parcel.writeString(expectedDeliverDate)
        parcel.writeString(flagInvoice)
        // The property is a mutable var, so it is copied into a local first; that lets the null
        // check smart-cast it to a non-null Long for writeLong.
        val networkID = this.networkID
        // Example: networkID = 5 writes int 1 then long 5, while null writes only int 0. Creator
        // reads the flag first and reads the long only when the flag is non-zero.
        if (networkID != null) {
            parcel.writeInt(1)
            parcel.writeLong(networkID)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(orderDLNoSys)
        parcel.writeString(orderNo)
        parcel.writeString(orderType)
        val orgID = this.orgID
        if (orgID != null) {
            parcel.writeInt(1)
            parcel.writeLong(orgID)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(paymentMethodCode)
        parcel.writeString(prdPriceCode)
        parcel.writeString(remark)
        parcel.writeString(remarkDL)
        parcel.writeString(remarkOrg)
        parcel.writeString(shipperAddress)
        // The eight Double totals use the same flag-then-value layout. Their order here must match
        // the order of the Double reads in Creator.
        val totalValDifferReturn = this.totalValDifferReturn
        if (totalValDifferReturn != null) {
            parcel.writeInt(1)
            parcel.writeDouble(totalValDifferReturn)
        } else {
            parcel.writeInt(0)
        }
        val totalValOrderAppr = this.totalValOrderAppr
        if (totalValOrderAppr != null) {
            parcel.writeInt(1)
            parcel.writeDouble(totalValOrderAppr)
        } else {
            parcel.writeInt(0)
        }
        val totalValOrderApprAfterDiffer = this.totalValOrderApprAfterDiffer
        if (totalValOrderApprAfterDiffer != null) {
            parcel.writeInt(1)
            parcel.writeDouble(totalValOrderApprAfterDiffer)
        } else {
            parcel.writeInt(0)
        }
        val totalValOrderDc = this.totalValOrderDc
        if (totalValOrderDc != null) {
            parcel.writeInt(1)
            parcel.writeDouble(totalValOrderDc)
        } else {
            parcel.writeInt(0)
        }
        val totalValPmt = this.totalValPmt
        if (totalValPmt != null) {
            parcel.writeInt(1)
            parcel.writeDouble(totalValPmt)
        } else {
            parcel.writeInt(0)
        }
        val totalValReceivables = this.totalValReceivables
        if (totalValReceivables != null) {
            parcel.writeInt(1)
            parcel.writeDouble(totalValReceivables)
        } else {
            parcel.writeInt(0)
        }
        val totalValRemain = this.totalValRemain
        if (totalValRemain != null) {
            parcel.writeInt(1)
            parcel.writeDouble(totalValRemain)
        } else {
            parcel.writeInt(0)
        }
        // The sales user code sits between the remaining-value total and valShipper in both the
        // write and the read sequence.
        parcel.writeString(userCodeOwner)
        val valShipper = this.valShipper
        if (valShipper != null) {
            parcel.writeInt(1)
            parcel.writeDouble(valShipper)
        } else {
            parcel.writeInt(0)
        }
        // The six trailing strings must keep this exact order. Swapping two of them would not
        // fail, but values would silently land in the wrong properties on read.
        parcel.writeString(createDTimeUTC)
        parcel.writeString(apprDTimeUTC)
        parcel.writeString(orderStatus)
        parcel.writeString(customerName)
        parcel.writeString(customerNameShipper)
        parcel.writeString(customerCode)
        // The Boolean is stored as int 1 or 0 and restored with != 0, so any non-zero int reads as
        // true.
        parcel.writeInt(if (isClick) 1 else 0)
    }

    // Rebuilds an instance by reading values in exactly the sequence writeToParcel produced them.
    // Any property added, removed or reordered must be changed in the constructor, writeToParcel
    // and here together. Otherwise every later read shifts and misreads the parcel.
    class Creator : Parcelable.Creator<OrdOrderDL> {
        /**
         * Each nullable number reads its presence flag before its value, which keeps the read
         * position aligned with the writer when a value was null.
         */
        override fun createFromParcel(parcel: Parcel): OrdOrderDL {
            return OrdOrderDL(
                parcel.readString(),//Currency Code//0
                parcel.readString(),//CustomerCodeSys//1
                parcel.readString(),//CustomerCodeSysShipper//2
                parcel.readString(),//EstimatedDeliverDate //3
                parcel.readString(),//ExchangeRate //4
                parcel.readString(),//ExpectedDeliverDate //5
                parcel.readString(),//FlagInvoice //6
                if (parcel.readInt() != 0) parcel.readLong() else null,//NetWorkId//7
                parcel.readString(),//OrderDlNoSys //8
                parcel.readString(),//Order No//9
                parcel.readString(),//Order Type//10
                if (parcel.readInt() != 0) parcel.readLong() else null,//OrgId//11
                parcel.readString(),//Payment Method //12
                parcel.readString(),//Prd Price Code //13
                parcel.readString(),//Remark //14
                parcel.readString(),//RemarkDL //15
                parcel.readString(),//RemarOrg //16
                parcel.readString(),//ShipperAddress //17
                if (parcel.readInt() != 0) parcel.readDouble() else null,//total val differ //18
                if (parcel.readInt() != 0) parcel.readDouble() else null,// giá trị đơn đặt hàng sau chiết khấu//19
                if (parcel.readInt() != 0) parcel.readDouble() else null, //Tổng giá trị đặt hàng phê duyệt sau khi trả hàng sai khác//20
                if (parcel.readInt() != 0) parcel.readDouble() else null,//Tổng giá trị đơn đặt hàng sau chiết khấu//21
                if (parcel.readInt() != 0) parcel.readDouble() else null, //tổng chiết khấu // 22
                if (parcel.readInt() != 0) parcel.readDouble() else null,//  Tổng công nợ của khách hàng tính tới lúc lập //23
                if (parcel.readInt() != 0) parcel.readDouble() else null,//Tổng giá trị đặt hàng chưa giao // 24
                parcel.readString(), //Mã Sales // 25
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        /**
         * Supplies an array of the requested size filled with nulls, as the Parcelable.Creator
         * contract requires.
         */
        override fun newArray(size: Int): Array<OrdOrderDL?> {
            return arrayOfNulls(size)
        }
    }

    // Android finds a Parcelable's creator through a static field named CREATOR. @JvmField exposes
    // this property as that plain static field instead of a getter.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrdOrderDL> = Creator()
    }


}
