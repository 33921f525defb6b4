/*
 * Parcelable type/value pair; CREATOR rebuilds it from a Parcel through the secondary constructor.
 */
package com.ellalor.ecore.main.mvp.model

import android.os.Parcel
import android.os.Parcelable

class Claim(
    var Type: String,
    var Value: String
) :Parcelable {
    /**
     * Reads Type then Value in the order writeToParcel wrote them; !! throws if the parcel holds a
     * null string at either position.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    /**
     * The write order must stay the same as the read order in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Type)
        parcel.writeString(Value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Claim> {
        override fun createFromParcel(parcel: Parcel): Claim {
            return Claim(parcel)
        }

        override fun newArray(size: Int): Array<Claim?> {
            return arrayOfNulls(size)
        }
    }
}
