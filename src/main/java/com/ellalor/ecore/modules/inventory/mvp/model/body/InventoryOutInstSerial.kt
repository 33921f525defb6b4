/*
 * Holds one serial-tracked line of an inventory-out record, mapped to JSON keys by Gson and passed
 * between Android components as a Parcelable. All six fields are nullable strings written in
 * declaration order. Creator reads them back in that same order and passes them to the constructor
 * positionally. CREATOR exposes Creator to the Android runtime.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class InventoryOutInstSerial(@SerializedName("IF_InvOutNo") var iF_InvOutNo:String?="",
                             @SerializedName("InvCodeOutActual") var invCodeOutActual:String?="",
                             @SerializedName("ProductCodeRoot") var productCodeRoot:String?="",
                             @SerializedName("ProductCode") var productCode:String?="",
                             @SerializedName("SerialNo") var serialNo:String?="",
                             var IF_InvOutISStatus:String?=""
):Parcelable
{
    override fun describeContents(): Int {return 0}
    override fun writeToParcel(parcel: Parcel, p1: Int)
    {
        parcel.writeString(iF_InvOutNo)
        parcel.writeString(invCodeOutActual)
        parcel.writeString(productCodeRoot)
        parcel.writeString(productCode)
        parcel.writeString(serialNo)
        parcel.writeString(IF_InvOutISStatus)
    }

    class Creator:Parcelable.Creator<InventoryOutInstSerial> {
        override fun createFromParcel(`in`: Parcel): InventoryOutInstSerial {
            // The six readString calls map to the constructor parameters by position. Reordering
            // either this list or writeToParcel would swap values between fields.
            return InventoryOutInstSerial(
                `in`.readString(),`in`.readString(),`in`.readString(),`in`.readString(),`in`.readString(),`in`.readString()
            )
        }

        override fun newArray(size: Int): Array<InventoryOutInstSerial?> {return arrayOfNulls(size)}
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InventoryOutInstSerial> = Creator()
    }
}
