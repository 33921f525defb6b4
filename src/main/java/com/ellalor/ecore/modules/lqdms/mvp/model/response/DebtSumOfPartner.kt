package com.ellalor.ecore.modules.lqdms.mvp.model.response

import android.os.Parcel
import android.os.Parcelable

class DebtSumOfPartner(
    val CustomerCodeSys: String? = "",
    val CustomerCode: String? = "",
    val CustomerName: String? = "",
    val OrgID: Long? = 0,
    val ValOpeningStock: Double? = 0.0,
    val ValIncurred: Double? = 0.0,
    val Paymented: Double? = 0.0,
    val ValClosingStock: Double? = 0.0
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null
    ) 

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(CustomerCodeSys)
        parcel.writeString(CustomerCode)
        parcel.writeString(CustomerName)
        // Writes flag 1 then the value, or only flag 0 when null, so a null OrgID takes four bytes
        // and a present one twelve.
        OrgID?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        ValOpeningStock?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        ValIncurred?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        Paymented?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        ValClosingStock?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        
    }


    /**
     * Named CREATOR because Android looks up that static field to rebuild parcelled instances.
     */
    companion object CREATOR : Parcelable.Creator<DebtSumOfPartner> {
        override fun createFromParcel(parcel: Parcel): DebtSumOfPartner {
            return DebtSumOfPartner(parcel)
        }

        override fun newArray(size: Int): Array<DebtSumOfPartner?> {
            return arrayOfNulls(size)
        }
    }


}
