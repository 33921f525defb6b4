/*
 * Holds a customer code and name together with user fields and an org ID, as a Gson-filled data
 * class that can be passed through a Parcel. Because it is a data class, equality, hashing and
 * copy cover all five constructor properties. The Parcel constructor must read the strings and the
 * flagged org ID in the same order that writeToParcel writes them.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class LQDmsMstCustomerInSaleman(
    @SerializedName("CustomerCodeSys") var customerCodeSys: String? = "",
    @SerializedName("CustomerName") var customerName: String? = "",
    var su_UserName: String? = "",
    @SerializedName("OrgID") var orgID: Long? = 0,
    @SerializedName("UserCode") var userCode: String? = "") : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerCodeSys)
        parcel.writeString(customerName)
        parcel.writeString(su_UserName)
        // Nullable long is written as a presence flag followed by the value
        val orgId = orgID
        if (orgId != null) {
            parcel.writeInt(1)
            parcel.writeLong(orgId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(userCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LQDmsMstCustomerInSaleman> {
        override fun createFromParcel(parcel: Parcel): LQDmsMstCustomerInSaleman {
            return LQDmsMstCustomerInSaleman(parcel)
        }

        override fun newArray(size: Int): Array<LQDmsMstCustomerInSaleman?> {
            return arrayOfNulls(size)
        }
    }
}
