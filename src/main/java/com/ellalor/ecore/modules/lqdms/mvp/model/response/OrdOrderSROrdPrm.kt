/*
 * Holds one order-level promotion row of an SR order and parcels it the same way as
 * OrdOrderSRDtlPrm. Each nullable number is written as an Int presence flag followed by its value,
 * and the Parcel constructor reads everything back in the same order. This class has no product
 * code, OrgID or override flag. Its zero-defaulting accessors cover the order-value discount
 * fields instead of the unit-price ones. UPRateDc is a Double and ValOrdRateDc a Float here, the
 * reverse of the detail class.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import android.os.Parcel
import android.os.Parcelable

class OrdOrderSROrdPrm(
    val OrderSRNoSys: String? = "",
    val PRMCodeSys: String? = "",
    val Idx: Int? = 0,
    val NetworkID: Long? = 0,
    val Qty: Float? = 0f,
    val UPDc: Double? = 0.0,
    val UPRateDc: Double? = 0.0,
    val UPDcMax: Double? = 0.0,
    val ValOrdDc: Double? = 0.0,
    val ValOrdRateDc: Float? = 0f,
    val ValOrdDcMax: Double? = 0.0,
    val CurrencyCode: String? = "",
    val ExchangeRate: String? = "",
    val FlagOverwriteUPSell: String? = "",
    val OrderStatusOrdPrm: String? = "",
    val Remark: String? = "") : Parcelable {

    /**
     * Returns 0.0 when ValOrdDc is null.
     */
    fun valOrdDc() : Double{
        return ValOrdDc ?: 0.0
    }

    /**
     * Returns 0f for a null ValOrdRateDc.
     */
    fun valOrdRateDc() : Float{
        return ValOrdRateDc ?: 0f
    }

    /**
     * Returns 0.0 for a null ValOrdDcMax.
     */
    fun valOrdDcMax() : Double{
        return ValOrdDcMax ?: 0.0
    }

    /**
     * The read order and the types used must mirror writeToParcel exactly. A null number appears
     * in the Parcel as a lone 0 flag, and its value read is skipped.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        if (source.readInt() != 0) source.readInt() else null,
        if (source.readInt() != 0) source.readLong() else null,
        if (source.readInt() != 0) source.readFloat() else null,
        if (source.readInt() != 0) source.readDouble() else null,
        if (source.readInt() != 0) source.readDouble() else null,
        if (source.readInt() != 0) source.readDouble() else null,
        if (source.readInt() != 0) source.readDouble() else null,
        if (source.readInt() != 0) source.readFloat() else null,
        if (source.readInt() != 0) source.readDouble() else null,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString())

    /**
     * No file descriptors are written, so this returns 0.
     */
    override fun describeContents() = 0

    /**
     * Changing the order or the types here breaks the constructor's reads for every field that
     * follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(OrderSRNoSys)
        dest.writeString(PRMCodeSys)
        if(Idx!=null){
            dest.writeInt(1)
            dest.writeInt(Idx)
        }else{
            dest.writeInt(0)
        }
        if(NetworkID!=null){
            dest.writeInt(1)
            dest.writeLong(NetworkID)
        }else{
            dest.writeInt(0)
        }
        if(Qty!=null){
            dest.writeInt(1)
            dest.writeFloat(Qty)
        }else{
            dest.writeInt(0)
        }
        if(UPDc!=null){
            dest.writeInt(1)
            dest.writeDouble(UPDc)
        }else{
            dest.writeInt(0)
        }
        // UPRateDc is a Double here, so it is written with writeDouble, unlike in
        // OrdOrderSRDtlPrm.
        if(UPRateDc!=null){
            dest.writeInt(1)
            dest.writeDouble(UPRateDc)
        }else{
            dest.writeInt(0)
        }
        if(UPDcMax!=null){
            dest.writeInt(1)
            dest.writeDouble(UPDcMax)
        }else{
            dest.writeInt(0)
        }
        if(ValOrdDc!=null){
            dest.writeInt(1)
            dest.writeDouble(ValOrdDc)
        }else{
            dest.writeInt(0)
        }
        // ValOrdRateDc is a Float, so writeFloat here must pair with readFloat in the constructor.
        if(ValOrdRateDc!=null){
            dest.writeInt(1)
            dest.writeFloat(ValOrdRateDc)
        }else{
            dest.writeInt(0)
        }
        if(ValOrdDcMax!=null){
            dest.writeInt(1)
            dest.writeDouble(ValOrdDcMax)
        }else{
            dest.writeInt(0)
        }
        // Strings need no flag because Parcel strings can carry null.
        dest.writeString(CurrencyCode)
        dest.writeString(ExchangeRate)
        dest.writeString(FlagOverwriteUPSell)
        dest.writeString(OrderStatusOrdPrm)
        dest.writeString(Remark)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrdOrderSROrdPrm> = object : Parcelable.Creator<OrdOrderSROrdPrm> {
            override fun createFromParcel(source: Parcel): OrdOrderSROrdPrm = OrdOrderSROrdPrm(source)
            override fun newArray(size: Int): Array<OrdOrderSROrdPrm?> = arrayOfNulls(size)
        }
    }
}
