/*
 * Holds one detail-level promotion row of an SR order: quantity, unit-price discount and
 * order-value discount figures, plus currency and status text. Instances can be passed between
 * Android components as a Parcelable. Gson reads the JSON key "ProductCode" into productCode, and
 * by default the other properties use their own names as keys. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. Each nullable number goes out as an
 * Int presence flag followed by the value only when the value is non-null.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class OrdOrderSRDtlPrm(
    val OrderSRNoSys: String? = "",
    val PRMCodeSys: String? = "",
    val Idx: Int? = 0,
    val OrgID: Long? = 0L,
    @SerializedName("ProductCode") val productCode: String? = "",
    val NetworkID: Long? = 0,
    val Qty: Float? = 0f,
    val UPDc: Double? = 0.0,
    val UPRateDc: Float? = 0f,
    val UPDcMax: Double? = 0.0,
    val ValOrdDc: Double? = 0.0,
    val ValOrdRateDc: Double? = 0.0,
    val ValOrdDcMax: Double? = 0.0,
    val CurrencyCode: String? = "",
    val ExchangeRate: String? = "",
    val FlagOverwriteUPSell: String? = "",
    val OrderStatusDtlPrm: String? = "",
    val Remark: String? = "",
    var isOverrideUPSell : Boolean = false) : Parcelable {

    /**
     * Reads fields in the order writeToParcel wrote them. For each nullable number it reads the
     * flag first and reads the value only when the flag is non-zero, so a written null comes back
     * as null, not as the default. Example: Idx = null writes a single 0, so the next readInt is
     * already OrgID's flag.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        if (source.readInt() != 0) source.readInt() else null,
        if (source.readInt() != 0) source.readLong() else null,
        source.readString(),
        if (source.readInt() != 0) source.readLong() else null,
        if (source.readInt() != 0) source.readFloat() else null,
        if (source.readInt() != 0) source.readDouble() else null,
        if (source.readInt() != 0) source.readFloat() else null,
        if (source.readInt() != 0) source.readDouble() else null,
        if (source.readInt() != 0) source.readDouble() else null,
        if (source.readInt() != 0) source.readDouble() else null,
        if (source.readInt() != 0) source.readDouble() else null,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt() != 0)

    /**
     * Returns 0.0 when UPDc is null, so callers can do arithmetic without null checks.
     */
    fun upDc() : Double{
        return UPDc ?: 0.0
    }

    /**
     * Returns 0f for a null UPRateDc.
     */
    fun upRateDc() : Float{
        return UPRateDc ?: 0f
    }

    /**
     * Returns 0.0 for a null UPDcMax.
     */
    fun upDcMax() : Double{
        return UPDcMax ?: 0.0
    }

    /**
     * No file descriptors are written, so there are no special content flags.
     */
    override fun describeContents() = 0

    /**
     * Any field added, removed or reordered here needs the same change in the Parcel constructor,
     * or every later value is read from the wrong position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(OrderSRNoSys)
        dest.writeString(PRMCodeSys)
        // A null writes only the 0 flag, so the reader must not read a value after it.
        if(Idx!=null){
            dest.writeInt(1)
            dest.writeInt(Idx)
        }else{
            dest.writeInt(0)
        }
        if(OrgID!=null){
            dest.writeInt(1)
            dest.writeLong(OrgID)
        }else{
            dest.writeInt(0)
        }
        dest.writeString(productCode)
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
        if(UPRateDc!=null){
            // UPRateDc is a Float in this class, so the constructor must read it with readFloat at
            // this position.
            dest.writeInt(1)
            dest.writeFloat(UPRateDc)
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
        if(ValOrdRateDc!=null){
            dest.writeInt(1)
            dest.writeDouble(ValOrdRateDc)
        }else{
            dest.writeInt(0)
        }
        if(ValOrdDcMax!=null){
            dest.writeInt(1)
            dest.writeDouble(ValOrdDcMax)
        }else{
            dest.writeInt(0)
        }
        // Parcel strings carry null themselves, so these need no presence flag.
        dest.writeString(CurrencyCode)
        dest.writeString(ExchangeRate)
        dest.writeString(FlagOverwriteUPSell)
        dest.writeString(OrderStatusDtlPrm)
        dest.writeString(Remark)
        // The Boolean is stored as 1 or 0, and the constructor treats any non-zero Int as true.
        dest.writeInt((if (isOverrideUPSell) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrdOrderSRDtlPrm> = object : Parcelable.Creator<OrdOrderSRDtlPrm> {
            override fun createFromParcel(source: Parcel): OrdOrderSRDtlPrm = OrdOrderSRDtlPrm(source)
            override fun newArray(size: Int): Array<OrdOrderSRDtlPrm?> = arrayOfNulls(size)
        }
    }
}
