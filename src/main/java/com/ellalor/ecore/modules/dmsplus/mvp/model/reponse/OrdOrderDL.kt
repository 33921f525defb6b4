package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field has a default, so the server may omit any of them; numeric fields stay nullable so
 * an explicit null from the payload is kept distinct from zero.
 */
data class OrdOrderDL(
    var CurrencyCode: String? = "VND",
    var CustomerCodeSys: String? = "",
    var CustomerCodeSysShipper: String? = "",
    var EstimatedDeliverDate: String? = "",
    var ExchangeRate: String? = "1",
    var ExpectedDeliverDate: String? = "",
    var FlagInvoice: String? = "",
    var NetworkID: Long? = 0,
    var OrderDLNoSys: String? = "",
    var OrderNo: String? = "",
    var OrderType: String? = "",
    var OrgID: Long? = 0,
    var PaymentMethodCode: String? = "",
    var PrdPriceCode: String? = "",
    var Remark: String? = "",
    var RemarkDL: String? = "",//Ghi chú DL
    var RemarkOrg: String? = "",//Ghi chú phê duyệt
    var ShipperAddress: String? = "",
    var TotalValDifferReturn: Double? = 0.0,//Tổng giá trị sai khác trả hàng
    var TotalValOrderAppr: Double? = 0.0,//Tổng giá trị đơn đăt hàng sau chiết khấu(phê duyệt)
    var TotalValOrderApprAfterDiffer: Double? = 0.0,//Tổng giá trị đặt hàng phê duyệt sau khi trả hàng sai khác
    var TotalValOrderDc: Double? = 0.0,//Tổng giá trị đơn đặt hàng sau chiết khấu
    var TotalValPmt: Double? = 0.0,//Tổng chiết khấu
    var TotalValReceivables: Double? = 0.0,//Tổng công nợ của khách hàng tính tới lúc lập
    var TotalValRemain: Double? = 0.0,//Tổng giá trị đặt hàng chưa giao
    var UserCodeOwner: String? = "",//mã sales
    var ValShipper: Double? = 0.0,//tổng giá trị đơn đặt hàng
    var CreateDTimeUTC: String? = "",
    var ApprDTimeUTC: String? = "",
    var OrderStatus: String? = "",
    var CustomerName: String? = "",
    var CustomerNameShipper: String? = "",
    var CustomerCode: String? = "",
    var isClick: Boolean = false
) : Parcelable {

    // Returns an empty string instead of null so the note can be shown directly.
    fun remark(): String {
        return Remark ?: ""
    }

    // Null-safe accessor: a missing receivable total reads as 0.0 so callers can sum or format it
    // without checks.
    fun getTotalValReceivables_2(): Double {
        return TotalValReceivables?.toDouble() ?: 0.0
    }

    fun getTotalValOrderApprAfterDiffer_2(): Double {
        return TotalValOrderApprAfterDiffer?.toDouble() ?: 0.0
    }

    // Treats a null shipper value as 0.0, the same rule as the other _2 accessors.
    fun getValShiper(): Double {
        return ValShipper?.toDouble() ?: 0.0
    }

    fun getTotalValRemain_2(): Double {
        return TotalValRemain?.toDouble() ?: 0.0
    }

    fun getTotalValPmt_2(): Double {
        return TotalValPmt?.toDouble() ?: 0.0
    }

    // Empty string when the customer code is absent.
    fun getCusCode(): String {
        return CustomerCode ?: ""
    }

    // No file descriptors are written, so no special content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // Nullable numbers are written as a presence flag (1/0) followed by the value when present
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(CurrencyCode)
        parcel.writeString(CustomerCodeSys)
        parcel.writeString(CustomerCodeSysShipper)
        parcel.writeString(EstimatedDeliverDate)
        parcel.writeString(ExchangeRate)
        parcel.writeString(ExpectedDeliverDate)
        parcel.writeString(FlagInvoice)
        // Copied to a local so the null check and the write see the same value, since the property
        // is a mutable var.
        val networkID = NetworkID
        if (networkID != null) {
            // Presence flag read back by createFromParcel: 0 restores null, any other int reads
            // the following long, so a null id never becomes 0.
            parcel.writeInt(1)
            parcel.writeLong(networkID)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(OrderDLNoSys)
        parcel.writeString(OrderNo)
        parcel.writeString(OrderType)
        val orgID = OrgID
        if (orgID != null) {
            parcel.writeInt(1)
            parcel.writeLong(orgID)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(PaymentMethodCode)
        parcel.writeString(PrdPriceCode)
        parcel.writeString(Remark)
        parcel.writeString(RemarkDL)
        parcel.writeString(RemarkOrg)
        parcel.writeString(ShipperAddress)
        val totalValDifferReturn = TotalValDifferReturn
        if (totalValDifferReturn != null) {
            parcel.writeInt(1)
            parcel.writeDouble(totalValDifferReturn)
        } else {
            parcel.writeInt(0)
        }
        val totalValOrderAppr = TotalValOrderAppr
        if (totalValOrderAppr != null) {
            parcel.writeInt(1)
            parcel.writeDouble(totalValOrderAppr)
        } else {
            parcel.writeInt(0)
        }
        val totalValOrderApprAfterDiffer = TotalValOrderApprAfterDiffer
        if (totalValOrderApprAfterDiffer != null) {
            parcel.writeInt(1)
            parcel.writeDouble(totalValOrderApprAfterDiffer)
        } else {
            parcel.writeInt(0)
        }
        val totalValOrderDc = TotalValOrderDc
        if (totalValOrderDc != null) {
            parcel.writeInt(1)
            parcel.writeDouble(totalValOrderDc)
        } else {
            parcel.writeInt(0)
        }
        val totalValPmt = TotalValPmt
        if (totalValPmt != null) {
            parcel.writeInt(1)
            parcel.writeDouble(totalValPmt)
        } else {
            parcel.writeInt(0)
        }
        val totalValReceivables = TotalValReceivables
        if (totalValReceivables != null) {
            parcel.writeInt(1)
            parcel.writeDouble(totalValReceivables)
        } else {
            parcel.writeInt(0)
        }
        val totalValRemain = TotalValRemain
        if (totalValRemain != null) {
            parcel.writeInt(1)
            parcel.writeDouble(totalValRemain)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(UserCodeOwner)
        val valShipper = ValShipper
        if (valShipper != null) {
            parcel.writeInt(1)
            parcel.writeDouble(valShipper)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(CreateDTimeUTC)
        parcel.writeString(ApprDTimeUTC)
        parcel.writeString(OrderStatus)
        parcel.writeString(CustomerName)
        parcel.writeString(CustomerNameShipper)
        parcel.writeString(CustomerCode)
        // Booleans travel as an int, 1 for true and 0 for false; the reader treats any non-zero
        // value as true.
        parcel.writeInt(if (isClick) 1 else 0)
    }

    // Rebuilds an order from the byte layout written by writeToParcel; the field order of the two
    // methods is the contract of this class.
    class Creator : Parcelable.Creator<OrdOrderDL> {
        override fun createFromParcel(parcel: Parcel): OrdOrderDL {
            // Arguments are positional and consumed in exactly the order writeToParcel emits them;
            // reordering a constructor parameter or a write without mirroring it here shifts every
            // later read and yields wrong values or a crash.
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
         * Required by Parcelable.Creator for Android to allocate typed arrays when a list of
         * orders is unmarshalled; slots start null and are filled by createFromParcel.
         */
        override fun newArray(size: Int): Array<OrdOrderDL?> {
            return arrayOfNulls(size)
        }
    }

    // Android locates the creator through a static field named CREATOR; @JvmField exposes it as a
    // plain static field instead of a companion getter, without which unparcelling fails at
    // runtime.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrdOrderDL> = Creator()
    }


}
