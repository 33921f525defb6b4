/*
 * Holds one province's code, name and active flag, which Gson reads from JSON and Android passes
 * between components as a Parcelable. FlagActive has no annotation, so its property name is the
 * JSON key.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class Province(@SerializedName("ProvinceCode") val provinceCode: String? = "", @SerializedName("ProvinceName") val provinceName: String? = "",val FlagActive: String? = "") : Parcelable {

    /**
     * The write order is code, name, then flag. createFromParcel reads the values back by position
     * in that order, so reordering either side swaps the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(provinceCode)
        parcel.writeString(provinceName)
        parcel.writeString(FlagActive)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR field, which this named companion provides.
     */
    companion object CREATOR : Parcelable.Creator<Province> {
        override fun createFromParcel(parcel: Parcel): Province {
            return Province(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Province?> {
            return arrayOfNulls(size)
        }
    }
}
