/*
 * Holds a customer's user record that Gson maps from the payload keys, and writes it to a Parcel
 * so it can be passed between Android components. The Parcel constructor reads the fields in the
 * same order writeToParcel writes them: two strings, two flagged longs, then five strings.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class LQDmsCustomerMoreInfoUser(
    @SerializedName("CustomerCodeSys") var customerCodeSys: String? = "",
    @SerializedName("EMail") var eMail: String? = "",
    @SerializedName("NetworkID") var networkID: Long? = 0,
    @SerializedName("OrgID") var orgID: Long? = 0,
    @SerializedName("PhoneNo") var phoneNo: String? = "",
    @SerializedName("UserCode") var userCode: String? = "",
    @SerializedName("UserName") var userName: String? = "",
    @SerializedName("UserPassword") var userPassword: String? = "",
    @SerializedName("UserPasswordRepeat") var userPasswordRepeat: String? = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LQDmsCustomerMoreInfoUser> =
            object : Parcelable.Creator<LQDmsCustomerMoreInfoUser> {
                override fun createFromParcel(source: Parcel): LQDmsCustomerMoreInfoUser =
                    LQDmsCustomerMoreInfoUser(source)

                override fun newArray(size: Int): Array<LQDmsCustomerMoreInfoUser?> =
                    arrayOfNulls(size)
            }
    }

    /**
     * Arguments follow the primary constructor's parameter order. Each long read is guarded by the
     * int flag written before it, and a flag of 0 gives null.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else source.readLong(),
        if (source.readInt() == 0) null else source.readLong(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(customerCodeSys)
        writeString(eMail)
        // networkID is a mutable var, so Kotlin cannot smart-cast it after the null check, and the
        // write uses !! instead. The same holds for orgID below.
        if (networkID == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(networkID!!)
        }
        if (orgID == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(orgID!!)
        }
        writeString(phoneNo)
        writeString(userCode)
        writeString(userName)
        writeString(userPassword)
        writeString(userPasswordRepeat)
    }
}
