/*
 * Holds a Gson-mapped set of unit-price discount values for one product line and copies it between
 * Android components through a Parcel. The three accessors turn a null number into zero. The
 * Parcel constructor rebuilds exactly what writeToParcel wrote, field by field in the same order.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class OrdOrderDtlPrm(
    @SerializedName("OrderDLNoSys") var orderDLNoSys: String? = "",
    @SerializedName("OrderSONoSys") var orderSONoSys: String? = "",
    @SerializedName("OrderSRNoSys") var orderSRNoSys: String? = "",
    @SerializedName("Idx") var idx: Int? = 0,
    var PRMCodeSys: String? = "",
    @SerializedName("ProductCode") var productCode: String? = "",
    var mp_ProductCodeUser: String? = "",
    @SerializedName("UPDc") var uPDc: Double? = 0.0,
    @SerializedName("UPRateDc") var uPRateDc: Float? = 0.0f,
    @SerializedName("UPDcMax") var uPDcMax: Double? = 0.0,
    @SerializedName("FlagOverwriteUPSell") var flagOverwriteUPSell: String? = "",
    var isOverrideUPSell: Boolean = false
) : Parcelable {
    /**
     * Zero replaces a null discount so callers can do arithmetic without null checks; upRateDc and
     * upDcMax follow the same pattern.
     */
    fun upDc():Double{
        return uPDc?.toDouble() ?: 0.0
    }
    fun upRateDc():Float {
        return uPRateDc?.toFloat() ?: 0.0f
    }
    fun upDcMax():Double {
        return uPDcMax?.toDouble() ?: 0.0
    }

    /**
     * Reads must mirror writeToParcel exactly: each nullable number is preceded by a 1/0 presence
     * flag, and its value is read only when the flag is non-zero, e.g. a written 0 leaves idx null
     * and the next read moves on to PRMCodeSys.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt()!=0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt()!=0) parcel.readDouble() else null,
        if(parcel.readInt()!=0) parcel.readFloat() else null,
        if(parcel.readInt()!=0) parcel.readDouble() else null,
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }

    /**
     * Changing the order here or adding a field needs the same change in the Parcel constructor,
     * or every later field is read misaligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderDLNoSys)
        parcel.writeString(orderSONoSys)
        parcel.writeString(orderSRNoSys)
        if(idx!=null) {
            parcel.writeInt(1)
            parcel.writeInt(idx!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(PRMCodeSys)
        parcel.writeString(productCode)
        parcel.writeString(mp_ProductCodeUser)
        if(uPDc!=null) {
            parcel.writeInt(1)
            parcel.writeDouble(uPDc!!)
        } else {
            parcel.writeInt(0)
        }
        if(uPRateDc!=null) {
            parcel.writeInt(1)
            parcel.writeFloat(uPRateDc!!)
        } else {
            parcel.writeInt(0)
        }
        if(uPDcMax!=null) {
            parcel.writeInt(1)
            parcel.writeDouble(uPDcMax!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(flagOverwriteUPSell)
        // The Boolean travels as an int, and the constructor maps any non-zero value back to true.
        parcel.writeInt(if (isOverrideUPSell) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrdOrderDtlPrm> {
        override fun createFromParcel(parcel: Parcel): OrdOrderDtlPrm {
            return OrdOrderDtlPrm(parcel)
        }

        override fun newArray(size: Int): Array<OrdOrderDtlPrm?> {
            return arrayOfNulls(size)
        }
    }
}
