/*
 * Holds one district (code, province code, name, active flag) and makes it parcelable by writing
 * its four strings in a fixed order.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class District(
    @SerializedName("DistrictCode") val districtCode: String? = "",
    val ProvinceCode: String? = "",
    @SerializedName("DistrictName") val districtName: String? = "",
    val FlagActive: String? = ""
) : Parcelable {

    /**
     * Must read the strings in the same order that writeToParcel writes them. readString gives
     * back any null that was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) 


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(districtCode)
        parcel.writeString(ProvinceCode)
        parcel.writeString(districtName)
        parcel.writeString(FlagActive)
        
    }

    /**
     * Android uses this creator to rebuild District instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<District> {
        override fun createFromParcel(parcel: Parcel): District {
            return District(parcel)
        }

        override fun newArray(size: Int): Array<District?> {
            return arrayOfNulls(size)
        }
    }
 

}
