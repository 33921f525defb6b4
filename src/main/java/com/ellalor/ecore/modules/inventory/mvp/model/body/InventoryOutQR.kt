/*
 * Holds a QR entry of an inventory-out record as a Parcelable with three nullable strings, written
 * and read back in declaration order.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import android.os.Parcel
import android.os.Parcelable

class InventoryOutQR(var QRCode:String?="",var type:String?="",var QRType:String?="") :Parcelable
{
    override fun describeContents(): Int {return 0}
    override fun writeToParcel(parcel: Parcel, i: Int)
    {
        parcel.writeString(QRCode)
        parcel.writeString(type)
        parcel.writeString(QRType)
    }

    class Creator:Parcelable.Creator<InventoryOutQR> {
        override fun createFromParcel(`in`: Parcel): InventoryOutQR
        {
            return InventoryOutQR(`in`.readString(),`in`.readString(),`in`.readString())
        }

        override fun newArray(size: Int): Array<InventoryOutQR?> {return arrayOfNulls(size)}
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InventoryOutQR> = Creator()
    }
}
