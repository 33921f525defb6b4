/*
 * Holds one serial number recorded against an incoming product, with Gson keys and Parcelable
 * support. The three strings are written and read in the same fixed order.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class InventoryInInstSerial(
    @SerializedName("InvCodeInActual") var invCodeInActual: String = "",
    @SerializedName("ProductCode") var productCode: String = "",
    @SerializedName("SerialNo") var serialNo: String = ""
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(invCodeInActual)
        parcel.writeString(productCode)
        parcel.writeString(serialNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InventoryInInstSerial> {
        override fun createFromParcel(parcel: Parcel): InventoryInInstSerial {
            // Each of the three reads uses !!, so a null written into any slot makes this throw
            // NullPointerException.
            return InventoryInInstSerial(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<InventoryInInstSerial?> {
            return arrayOfNulls(size)
        }
    }
}
