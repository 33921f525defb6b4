/*
 * Holds one customer record made of nullable fields, and lets Android pass it between components
 * by writing it to a Parcel and rebuilding it through CREATOR. The Parcel constructor must read
 * the fields in exactly the order that writeToParcel writes them.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import android.os.Parcel
import android.os.Parcelable

data class LQDmsUserOwnerCustomer
    (
    var CustomerCodeSys: String? = "",
    var FlagActive: String? = "",
    var NetworkID: Long? = 0,
    var OrgID: Long? = 0,
    var UserCode: String? = ""
) : Parcelable {
    // Each Long is read only after its flag int; a flag of 0 means the value was null, so it comes
    // back as null rather than 0.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.run { if (readInt() != 0) readLong() else null },
        parcel.run { if (readInt() != 0) readLong() else null },
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(CustomerCodeSys)
        parcel.writeString(FlagActive)
        // A null NetworkID writes only the 0 flag and no long, which is the case the constructor
        // relies on.
        NetworkID?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        OrgID?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(UserCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LQDmsUserOwnerCustomer> {
        override fun createFromParcel(parcel: Parcel): LQDmsUserOwnerCustomer {
            return LQDmsUserOwnerCustomer(parcel)
        }

        override fun newArray(size: Int): Array<LQDmsUserOwnerCustomer?> {
            return arrayOfNulls(size)
        }
    }
}
