/*
 * A record with product, quantity, unit and in/out inventory codes that Gson fills from JSON and
 * that can travel between Android components as a Parcelable. Gson matches keys through
 * @SerializedName, or through the property name where there is none. writeToParcel writes the
 * fields in constructor order, and Creator.createFromParcel reads them back by position, so the
 * two must change together. Nullable numbers go out behind an int presence flag. Small accessors
 * turn nulls into "" or 0f for callers.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter has a default, so the JVM also gets a no-arg constructor. Still, an explicit
 * JSON null leaves a nullable field null, which is why the accessors below exist.
 */
data class InvFMoveOrdDtl(
    val IF_MONo: String? = "",
    val IF_MOStatusDtl: String? = "",
    @SerializedName("InvCodeIn") var invCodeIn: String? = "",
    @SerializedName("InvCodeOut") var invCodeOut: String? = "",
    val LogLUBy: String? = "",
    val LogLUDTimeUTC: String? = "",
    @SerializedName("NetworkID") var networkID: Long? = 0,
    @SerializedName("OrgID") var orgID: Long? = 0,
    @SerializedName("ProductCode") var productCode: String? = "",
    @SerializedName("Qty") var qty: Float? = 0f,
    @SerializedName("QtyInv") var qtyInv: Float = 0f,
    @SerializedName("Remark") var remark: String? = "",
    @SerializedName("UnitCode") var unitCode: String? = "",
    var mp_FlagLot: String? = "",
    var mp_FlagSerial: String? = "",
    var mp_ProductCode: String? = "",
    var mp_ProductCodeUser: String? = "",
    var mp_ProductCodeBase: String? = "",
    var mp_ProductName: String? = "",
    val mp_ProductNameEN: String? = "",
    var mp_ValConvert: Float? = 0f
):Parcelable{
    /**
     * Returns "" in place of null, so callers can compare flags without null checks.
     */
    fun flagSerial():String{
        return mp_FlagSerial?:""
    }


    fun flagLot():String{
        return mp_FlagLot?:""
    }
    /**
     * Gives the same result as invCodeOut() below. Both accessors read one property, so the two
     * names cannot disagree.
     */
    fun moveInvOut():String {
        return invCodeOut?:""
    }
    fun moveInvIn():String {
        return invCodeIn?:""
    }
    /**
     * Falls back to 0f when qty is null. The property's JVM getter is getQty, so this function
     * does not clash with it.
     */
    fun qty():Float {
        return qty?:0f
    }
    fun invCodeIn():String{
        return invCodeIn?:""
    }
    fun invCodeOut():String{
        return invCodeOut?:""
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings are written directly because writeString accepts null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(IF_MONo)
        parcel.writeString(IF_MOStatusDtl)
        parcel.writeString(invCodeIn)
        parcel.writeString(invCodeOut)
        parcel.writeString(LogLUBy)
        parcel.writeString(LogLUDTimeUTC)
        // Writes flag 1 then the value, or flag 0 alone. A null networkID writes only int 0, so
        // the reader sees 0 and never calls readLong.
        if(networkID!= null) {
            parcel.writeInt(1)
            parcel.writeLong(networkID!!)
        } else {
            parcel.writeInt(0)
        }
        if(orgID!= null) {
            parcel.writeInt(1)
            parcel.writeLong(orgID!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(productCode)
        if(qty!= null) {
            parcel.writeInt(1)
            parcel.writeFloat(qty!!)
        } else {
            parcel.writeInt(0)
        }
        // qtyInv is non-nullable, so it is written with no flag, and the reader reads a float
        // directly.
        parcel.writeFloat(qtyInv)
        parcel.writeString(remark)
        parcel.writeString(unitCode)
        parcel.writeString(mp_FlagLot)
        parcel.writeString(mp_FlagSerial)
        parcel.writeString(mp_ProductCode)
        parcel.writeString(mp_ProductCodeUser)
        parcel.writeString(mp_ProductCodeBase)
        parcel.writeString(mp_ProductName)
        parcel.writeString(mp_ProductNameEN)
        if(mp_ValConvert!= null) {
            parcel.writeInt(1)
            parcel.writeFloat(mp_ValConvert!!)
        } else {
            parcel.writeInt(0)
        }
    }
    /**
     * Calls read the parcel in exactly the write order. The constructor arguments are positional,
     * so each one must line up with its parameter.
     */
    class Creator : Parcelable.Creator<InvFMoveOrdDtl> {
        override fun createFromParcel(parcel: Parcel): InvFMoveOrdDtl {
            return InvFMoveOrdDtl(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() != 0) { parcel.readLong() }
                else
                { null },
                if(parcel.readInt() != 0) { parcel.readLong() }
                else
                { null },
                parcel.readString(),
                if(parcel.readInt() != 0) { parcel.readFloat() }
                else
                { null },
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() != 0) { parcel.readFloat() }
                else
                { null }
            )
        }
        /**
         * Framework hook that allocates the array for a batch of parcelled items.
         */
        override fun newArray(size: Int): Array<InvFMoveOrdDtl?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<InvFMoveOrdDtl> = Creator()
    }
}
