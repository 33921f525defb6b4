package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import android.os.Parcel
import android.os.Parcelable

/**
 * Order-line parcel entry; nullable numeric fields are written as a 1/0 presence flag followed by
 * the value, so null survives a round trip.
 */
data class OrdOrderDtlPrm(
    var OrderDLNoSys: String? = "",
    var OrderSONoSys: String? = "",
    var OrderSRNoSys: String? = "",
    var Idx: Int? = 0,
    var PRMCodeSys: String? = "",
    var ProductCode: String? = "",
    var mp_ProductCodeUser: String? = "",
    var UPDc: Double? = 0.0,
    var UPRateDc: Float? = 0.0f,
    var UPDcMax: Double? = 0.0,
    var FlagOverwriteUPSell: String? = "",
    var isOverrideUPSell: Boolean = false
) : Parcelable {
    /**
     * Null-safe read for calculations: a null UPDc yields 0.0, so absent and zero are
     * indistinguishable here.
     */
    fun upDc():Double{
        return UPDc?.toDouble() ?: 0.0
    }
    fun upRateDc():Float {
        return UPRateDc?.toFloat() ?: 0.0f
    }
    fun upDcMax():Double {
        return UPDcMax?.toDouble() ?: 0.0
    }

    /**
     * Reads must follow writeToParcel exactly; for each nullable number the flag int is read
     * first, then the value only when the flag is nonzero.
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
     * Field order here defines the parcel layout; adding or reordering a field requires the same
     * change in the Parcel constructor.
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
        parcel.writeString(ProductCode)
        parcel.writeString(mp_ProductCodeUser)
        if(UPDc!=null) {
            parcel.writeInt(1)
            parcel.writeDouble(UPDc!!)
        } else {
            parcel.writeInt(0)
        }
        if(UPRateDc!=null) {
            parcel.writeInt(1)
            parcel.writeFloat(UPRateDc!!)
        } else {
            parcel.writeInt(0)
        }
        if(UPDcMax!=null) {
            parcel.writeInt(1)
            parcel.writeDouble(UPDcMax!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(FlagOverwriteUPSell)
        // Non-null Boolean, so it is written as a bare 1/0 with no presence flag.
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
