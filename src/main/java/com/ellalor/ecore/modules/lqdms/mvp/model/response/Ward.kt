/*
 * Holds one ward record read from JSON by Gson, where the WardCode and WardName keys map to
 * lowercase properties, and makes it Parcelable so it can travel in an Android Parcel.
 * writeToParcel writes the eight strings in constructor order. CREATOR reads them back by position
 * in that same order, so any field change must update both lists together.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class Ward(
    val DistrictCode: String? = "",
    val FlagActive: String? = "",
    val LogLUBy: String? = "",
    val LogLUDTimeUTC: String? = "",
    val NetworkID: String? = "",
    val ProvinceCode: String? = "",
    @SerializedName("WardCode") val wardCode: String? = "",
    @SerializedName("WardName") val wardName: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(DistrictCode)
        parcel.writeString(FlagActive)
        parcel.writeString(LogLUBy)
        parcel.writeString(LogLUDTimeUTC)
        parcel.writeString(NetworkID)
        parcel.writeString(ProvinceCode)
        parcel.writeString(wardCode)
        parcel.writeString(wardName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Ward> {
        override fun createFromParcel(parcel: Parcel): Ward {
            // Arguments are positional, so the order of the readString() calls must match the
            // order of the writes above; a null written earlier is read back as null.
            return Ward(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Ward?> {
            return arrayOfNulls(size)
        }
    }
}
