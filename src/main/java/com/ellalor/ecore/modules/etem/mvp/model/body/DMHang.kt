/*
 * Carries five nullable values and makes them Parcelable by hand, so writeToParcel and
 * createFromParcel must keep the same order: DVT, MH, SL, SoLuongDK, TH.
 */
package com.ellalor.ecore.modules.etem.mvp.model.body

import android.os.Parcel
import android.os.Parcelable

data class DMHang (val DVT : String? = "",
                   val MH : String? = "",
                   val SL : Float? = 0f,
                   var SoLuongDK : Float? = 0f,
                   val TH : String? = ""): Parcelable {


    companion object CREATOR: Parcelable.Creator<DMHang> {
        override fun createFromParcel(parcel: Parcel): DMHang {
            // each nullable float is preceded by a presence flag
            return DMHang(parcel.readString(), parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    if (parcel.readInt() != 0) parcel.readFloat() else null,
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<DMHang?> {
            return arrayOfNulls(size)
        }
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(DVT)
        parcel.writeString(MH)
        // Writes 1 and then the value, or only 0 for null. For example, SL = 2.5f writes 1 then
        // 2.5f, while a null SL writes just 0.
        if (SL != null) {
            parcel.writeInt(1)
            parcel.writeFloat(SL)
        } else {
            parcel.writeInt(0)
        }

        // SoLuongDK is a var, so it is copied to a local to let the null check smart-cast it to
        // Float.
        val soLuongDK = SoLuongDK
        if (soLuongDK != null) {
            parcel.writeInt(1)
            parcel.writeFloat(soLuongDK)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(TH)

    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }
}
