/*
 * Area is one area record from a response, with Gson reading the AreaCode and AreaName keys into
 * lower-case properties, and it can travel in an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the same ten values in the same order, since a Parcel holds
 * no field names.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class Area(
    val AreaBUCode: String?= "",
    val AreaBUPattern: String?= "",
    @SerializedName("AreaCode") val areaCode: String?= "",
    val AreaCodeParent: String?= "",
    val AreaDesc: String?= "",
    val AreaLevel: Int?= null,
    @SerializedName("AreaName") val areaName: String?= "",
    val FlagActive: String?= "",
    val NetworkID: String?= "",
    val OrgID: String?= ""
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(AreaBUCode)
        parcel.writeString(AreaBUPattern)
        parcel.writeString(areaCode)
        parcel.writeString(AreaCodeParent)
        parcel.writeString(AreaDesc)
        // AreaLevel is preceded by a presence flag so that null survives the round trip
        if (AreaLevel != null) {
            parcel.writeInt(1)
            parcel.writeInt(AreaLevel)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(areaName)
        parcel.writeString(FlagActive)
        parcel.writeString(NetworkID)
        parcel.writeString(OrgID)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives Area the static CREATOR field that the Parcelable
     * mechanism looks up.
     */
    companion object CREATOR : Parcelable.Creator<Area> {
        override fun createFromParcel(parcel: Parcel): Area {
            // Arguments are read by position in write order; when the flag int is 0, no level int
            // follows, so the next string read is areaName.
            return Area(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Area?> {
            return arrayOfNulls(size)
        }
    }
}
