/*
 * Holds one payment order's identifiers, payment method, amount and currency data, and carries it
 * between Android components as a Parcel. writeToParcel writes all fourteen fields in a fixed
 * order, and CREATOR.createFromParcel reads them back in that same order into a default-built
 * instance. Both lists must be changed together. CurrencyCode defaults to "VND" and ExchangeRate
 * to the text "1".
 */
package com.ellalor.ecore.modules.dmsplus_payment.mvp.model.response

import android.os.Parcel
import android.os.Parcelable

data class DmsPaymentOrder(var NetworkID: Long = 0,
                           var OrgID: Long = 0,
                           var OrderNoSys: String = "",
                           var OrderSysType: String = "",
                           var PmtMethodType: String = "",
                           var PmtOrdNoPayGate: String = "",
                           var PmtOrdNoSys: String = "",
                           var PmtOrdType: String = "",
                           var PmtPayGateOSCode: String = "",
                           var PmtVal: Long = 0,
                           var Remark: String = "",
                           var CurrencyCode: String = "VND", // default is VND
                           var ExchangeRate: String = "1", // default equal 1
                           var ProcessNo: String = "") : Parcelable {

    /**
     * Returns 0 because none of the fields are file descriptors or other special Parcel objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Longs and strings are interleaved here. Reading them in any other order shifts every
        // later value into the wrong field.
        parcel.writeLong(this.NetworkID)
        parcel.writeLong(this.OrgID)
        parcel.writeString(this.OrderNoSys)
        parcel.writeString(this.OrderSysType)
        parcel.writeString(this.PmtMethodType)
        parcel.writeString(this.PmtOrdNoPayGate)
        parcel.writeString(this.PmtOrdNoSys)
        parcel.writeString(this.PmtOrdType)
        parcel.writeString(this.PmtPayGateOSCode)
        parcel.writeLong(this.PmtVal)
        parcel.writeString(this.Remark)
        parcel.writeString(this.CurrencyCode)
        parcel.writeString(this.ExchangeRate)
        parcel.writeString(this.ProcessNo)
    }

    companion object CREATOR : Parcelable.Creator<DmsPaymentOrder> {
        override fun createFromParcel(parcel: Parcel): DmsPaymentOrder {
            // Starts from the constructor defaults, but every field is then overwritten from the
            // Parcel.
            val item = DmsPaymentOrder()
            item.NetworkID = parcel.readLong()
            item.OrgID = parcel.readLong()
            // The string fields are non-null when written, so each read is asserted non-null. A
            // Parcel written another way throws NullPointerException here.
            item.OrderNoSys = parcel.readString()!!
            item.OrderSysType = parcel.readString()!!
            item.PmtMethodType = parcel.readString()!!
            item.PmtOrdNoPayGate = parcel.readString()!!
            item.PmtOrdNoSys = parcel.readString()!!
            item.PmtOrdType = parcel.readString()!!
            item.PmtPayGateOSCode = parcel.readString()!!
            item.PmtVal = parcel.readLong()
            item.Remark = parcel.readString()!!
            item.CurrencyCode = parcel.readString()!!
            item.ExchangeRate = parcel.readString()!!
            item.ProcessNo = parcel.readString()!!

            return item
        }

        /**
         * Used when a Parcel holds an array of orders; the slots start as null until filled.
         */
        override fun newArray(size: Int): Array<DmsPaymentOrder?> {
            return arrayOfNulls(size)
        }

    }
}
