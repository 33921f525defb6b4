package com.ellalor.ecore.modules.inventory.mvp.model.body

import android.os.Parcel
import android.os.Parcelable

data class LstInvFInvAuditInstSerial(
    var InvCodeActual: String? = "",
    var InvCodeInit: String? = "",
    var ProductCode: String? = "",
    var SerialNo: String? = ""
) : Parcelable {
    /**
     * Fields are read in declaration order, which must match the four writeString calls in
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Android looks up this object by the name CREATOR, so renaming the companion breaks
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<LstInvFInvAuditInstSerial> {
        override fun createFromParcel(parcel: Parcel): LstInvFInvAuditInstSerial {
            return LstInvFInvAuditInstSerial(parcel)
        }

        override fun newArray(size: Int): Array<LstInvFInvAuditInstSerial?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(InvCodeActual)
        parcel.writeString(InvCodeInit)
        parcel.writeString(ProductCode)
        parcel.writeString(SerialNo)
    }
}
