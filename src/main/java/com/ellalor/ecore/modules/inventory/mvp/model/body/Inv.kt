/*
 * Holds one product's stock quantities under Gson's JSON keys and can be passed between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must handle the fields in
 * the same order. Each nullable float is preceded by an int flag, 1 for present and 0 for null.
 * qtyAvail is non-null, so it is written without a flag.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class Inv (
    @SerializedName("ProductCode") var productCode: String? = "",
    @SerializedName("ProductCodeRoot") var productCodeRoot: String? = "",
    @SerializedName("Qty") var qty: Float? = 0f,
    @SerializedName("InvCode") var invCode: String? = "",
    @SerializedName("QtyAvail") var qtyAvail: Float = 0f,
    @SerializedName("QtyInit") var qtyInit: Float? = 0f
)
    : Parcelable
{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productCode)
        parcel.writeString(productCodeRoot)
        // For a null qty only the 0 flag is written, so the reader must skip readFloat for it.
        if (qty != null) {
            parcel.writeInt(1)
            parcel.writeFloat(qty!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(invCode)
        // There is no flag here, so the reader calls readFloat directly at this position.
        parcel.writeFloat(qtyAvail)
        if (qtyInit != null) {
            parcel.writeInt(1)
            parcel.writeFloat(qtyInit!!)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Inv> = Creator()
    }

    class Creator : Parcelable.Creator<Inv> {
        /**
         * A flag of 0 restores null, not the constructor default of 0f.
         */
        override fun createFromParcel(`in`: Parcel): Inv {
            return Inv(
                `in`.readString(),
                `in`.readString(),
                if(`in`.readInt() != 0) { `in`.readFloat() } else { null },
                `in`.readString(),
                `in`.readFloat(),
                if(`in`.readInt() != 0) { `in`.readFloat() } else { null }
            )
        }

        override fun newArray(size: Int): Array<Inv?> {
            return arrayOfNulls(size)
        }
    }
}
