/*
 * Carries one counted product serial number through Gson's JSON keys and an Android Parcel; the
 * Parcel constructor reads back the four strings that writeToParcel writes.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class LstInvFInvAuditInstSerial(
    @SerializedName("InvCodeActual") var invCodeActual: String? = "",
    @SerializedName("InvCodeInit") var invCodeInit: String? = "",
    @SerializedName("ProductCode") var productCode: String? = "",
    @SerializedName("SerialNo") var serialNo: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Lets the platform rebuild single instances and typed arrays when it reads this type from a
     * Parcel.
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

    /**
     * Writes the fields in the same order the Parcel constructor reads them. Reordering either
     * side would shift values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(invCodeActual)
        parcel.writeString(invCodeInit)
        parcel.writeString(productCode)
        parcel.writeString(serialNo)
    }
}
