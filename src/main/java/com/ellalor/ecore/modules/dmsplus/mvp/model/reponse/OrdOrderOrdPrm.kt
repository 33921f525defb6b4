/*
 * Holds a Gson-mapped set of order-value discount figures tied to an order line and copies it
 * across Android components through a Parcel. The three accessors replace null numbers with zero.
 * The Parcel constructor reads the fields in the same order and flag format that writeToParcel
 * writes them.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class OrdOrderOrdPrm(
    @SerializedName("OrderDLNoSys") var orderDLNoSys: String? = "",
    @SerializedName("OrderSONoSys") var orderSONoSys: String? = "",
    @SerializedName("OrderSRNoSys") var orderSRNoSys: String? = "",
    @SerializedName("Idx") var idx: Int? = 0,
    var PRMCodeSys: String? = "",
    @SerializedName("ValOrdDc") var valOrdDc: Double? = 0.0,
    @SerializedName("ValOrdRateDc") var valOrdRateDc: Float? = 0.0f,
    @SerializedName("ValOrdDcMax") var valOrdDcMax: Double? = 0.0
) : Parcelable{
    /**
     * Kotlin allows the property and this function to share the name valOrdDc; calling valOrdDc()
     * yields 0.0 when the property is null.
     */
    fun valOrdDc():Double {
        return valOrdDc?.toDouble() ?: 0.0
    }
    fun valOrdRateDc():Float {
        return valOrdRateDc?.toFloat() ?: 0.0f
    }
    fun valOrdDcMax():Double {
        return valOrdDcMax?.toDouble() ?: 0.0
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt()!=0) parcel.readInt() else null,
        parcel.readString(),
        if(parcel.readInt()!=0) parcel.readDouble() else null,
        if(parcel.readInt()!=0) parcel.readFloat() else null,
        if(parcel.readInt()!=0) parcel.readDouble() else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderDLNoSys)
        parcel.writeString(orderSONoSys)
        parcel.writeString(orderSRNoSys)
        // For idx = 5 this writes the ints 1 then 5; for null it writes only 0, which the reader
        // treats as absent and does not read a value for.
        if(idx!=null) {
            parcel.writeInt(1)
            parcel.writeInt(idx!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(PRMCodeSys)
        if(valOrdDc!=null) {
            parcel.writeInt(1)
            parcel.writeDouble(valOrdDc!!)
        } else {
            parcel.writeInt(0)
        }
        if(valOrdRateDc!=null) {
            parcel.writeInt(1)
            parcel.writeFloat(valOrdRateDc!!)
        } else {
            parcel.writeInt(0)
        }
        if(valOrdDcMax!=null) {
            parcel.writeInt(1)
            parcel.writeDouble(valOrdDcMax!!)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because the Android Parcelable runtime looks up that static
     * field to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<OrdOrderOrdPrm> {
        override fun createFromParcel(parcel: Parcel): OrdOrderOrdPrm {
            return OrdOrderOrdPrm(parcel)
        }

        override fun newArray(size: Int): Array<OrdOrderOrdPrm?> {
            return arrayOfNulls(size)
        }
    }
}
