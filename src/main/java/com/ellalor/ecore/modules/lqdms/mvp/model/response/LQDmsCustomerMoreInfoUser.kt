package com.ellalor.ecore.modules.lqdms.mvp.model.response

import android.os.Parcel
import android.os.Parcelable

/**
 * Mutable so form input can be written into it before sending.
 */
data class LQDmsCustomerMoreInfoUser(
    var CustomerCodeSys: String? = "",
    var EMail: String? = "",
    var NetworkID: Long? = 0,
    var OrgID: Long? = 0,
    var PhoneNo: String? = "",
    var UserCode: String? = "",
    var UserName: String? = "",
    var UserPassword: String? = "",
    var UserPasswordRepeat: String? = ""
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
     * The read order mirrors writeToParcel; the two Longs sit third and fourth, each behind its
     * presence int.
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
        writeString(CustomerCodeSys)
        writeString(EMail)
        if (NetworkID == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Smart cast fails on a var property, hence the non-null assertion after the null
            // check.
            writeLong(NetworkID!!)
        }
        if (OrgID == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(OrgID!!)
        }
        writeString(PhoneNo)
        writeString(UserCode)
        writeString(UserName)
        // Both password fields are written in plain text into the parcel.
        writeString(UserPassword)
        writeString(UserPasswordRepeat)
    }
}
