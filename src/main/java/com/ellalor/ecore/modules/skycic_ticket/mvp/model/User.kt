/*
 * Carries a user through Android Parcels, with name and email bound to Gson keys. writeToParcel
 * and createFromParcel must keep the same field order, because the parcel stores values without
 * field names.
 */
package com.ellalor.ecore.modules.skycic_ticket.mvp.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class User (
    @SerializedName("UserId") val userId: Long? = 0,
    val OrgId: Long? = 0,
    @SerializedName("Name") val name: String? = "",
    @SerializedName("Email") val email: String? = "",
    val Status: Int? = 0,
    val Role: Int? = 0,
    var chekAdd: Int?=0
): Parcelable {
    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(p0: Parcel, p1: Int) {
        // Each nullable number is written as a presence flag: 1 followed by the value, or only 0
        // for null. For example, a null userId writes just 0.
        userId?.let {
            p0.writeInt(1)
            p0.writeLong(it)
        } ?: p0.writeInt(0)
        OrgId?.let {
            p0.writeInt(1)
            p0.writeLong(it)
        } ?: p0.writeInt(0)
        p0.writeString(name)
        p0.writeString(email)
        Status?.let {
            p0.writeInt(1)
            p0.writeInt(it)
        } ?: p0.writeInt(0)
        Role?.let {
            p0.writeInt(1)
            p0.writeInt(it)
        } ?: p0.writeInt(0)

        chekAdd?.let {
            p0.writeInt(1)
            p0.writeInt(it)
        } ?: p0.writeInt(0)

    }

    companion object CREATOR: Parcelable.Creator<User> {
        override fun createFromParcel(p0: Parcel): User {
            // Constructor arguments are evaluated left to right, so each flag is read before its
            // value, and the value is read only when the flag is nonzero.
            return User(
                if (p0.readInt() != 0) p0.readLong() else null,
                if (p0.readInt() != 0) p0.readLong() else null,
                 p0.readString(),
                p0.readString(),
                if (p0.readInt() != 0) p0.readInt() else null,
                if (p0.readInt() != 0) p0.readInt() else null,
                if (p0.readInt() != 0) p0.readInt() else null
            )
        }
        /**
         * Returns a null-filled array of the requested size, as the Parcelable array contract
         * expects.
         */
        override fun newArray(p0: Int): Array<User?> {
            return arrayOfNulls(p0)
        }

    }
}
