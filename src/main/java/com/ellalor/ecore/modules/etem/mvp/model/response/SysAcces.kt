/*
 * Holds one access record as ten nullable strings and makes it Parcelable by hand: writeToParcel
 * writes the fields in constructor order, and the nested Creator, published as CREATOR, reads them
 * back in that same order.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SysAcces (
        val GroupCode: String? = "",
        val LogLUBy: String? = "",
        val LogLUDTimeUTC: String? = "",
        @SerializedName("ObjectCode") val objectCode: String? = "",
        val so_FlagActive: String? = "",
        val so_FlagExecModal: String? = "",
        val so_ObjectCode: String? = "",
        val so_ObjectName: String? = "",
        val so_ObjectType: String? = "",
        val so_ServiceCode: String? = ""
): Parcelable  {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A Parcel stores values by position, not by name, so this order must match the reads in
        // createFromParcel; moving one line shifts every later field.
        parcel.writeString(GroupCode)
        parcel.writeString(LogLUBy)
        parcel.writeString(LogLUDTimeUTC)
        parcel.writeString(objectCode)
        parcel.writeString(so_FlagActive)
        parcel.writeString(so_FlagExecModal)
        parcel.writeString(so_ObjectCode)
        parcel.writeString(so_ObjectName)
        parcel.writeString(so_ObjectType)
        parcel.writeString(so_ServiceCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SysAcces> {
        override fun createFromParcel(parcel: Parcel): SysAcces {
            return SysAcces(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<SysAcces?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name when
         * recreating the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SysAcces> = Creator()
    }
}
