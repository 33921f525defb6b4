package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import android.os.Parcel
import android.os.Parcelable

/**
 * Order-level parcel entry mirroring the line-level one; numeric fields use a presence flag so
 * null is preserved.
 */
data class OrdOrderOrdPrm(
    var OrderDLNoSys: String? = "",
    var OrderSONoSys: String? = "",
    var OrderSRNoSys: String? = "",
    var Idx: Int? = 0,
    var PRMCodeSys: String? = "",
    var ValOrdDc: Double? = 0.0,
    var ValOrdRateDc: Float? = 0.0f,
    var ValOrdDcMax: Double? = 0.0
) : Parcelable{
    /**
     * Returns 0.0 when ValOrdDc is null, so callers never see null.
     */
    fun valOrdDc():Double {
        return ValOrdDc?.toDouble() ?: 0.0
    }
    fun valOrdRateDc():Float {
        return ValOrdRateDc?.toFloat() ?: 0.0f
    }
    fun valOrdDcMax():Double {
        return ValOrdDcMax?.toDouble() ?: 0.0
    }

    /**
     * Read order must match writeToParcel; a missing flag read shifts every later field.
     */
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

    /**
     * Layout: three strings, flagged Idx, a string, then three flagged numbers; e.g. a null
     * ValOrdRateDc writes only the int 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(OrderDLNoSys)
        parcel.writeString(OrderSONoSys)
        parcel.writeString(OrderSRNoSys)
        if(Idx!=null) {
            parcel.writeInt(1)
            parcel.writeInt(Idx!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(PRMCodeSys)
        if(ValOrdDc!=null) {
            parcel.writeInt(1)
            parcel.writeDouble(ValOrdDc!!)
        } else {
            parcel.writeInt(0)
        }
        if(ValOrdRateDc!=null) {
            parcel.writeInt(1)
            parcel.writeFloat(ValOrdRateDc!!)
        } else {
            parcel.writeInt(0)
        }
        if(ValOrdDcMax!=null) {
            parcel.writeInt(1)
            parcel.writeDouble(ValOrdDcMax!!)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrdOrderOrdPrm> {
        override fun createFromParcel(parcel: Parcel): OrdOrderOrdPrm {
            return OrdOrderOrdPrm(parcel)
        }

        override fun newArray(size: Int): Array<OrdOrderOrdPrm?> {
            return arrayOfNulls(size)
        }
    }
}
