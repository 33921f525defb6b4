/*
 * Holds one lot row of a move order: inbound and outbound inventory codes, product details, lot
 * number and quantities. Gson fills it from JSON, using the annotated names where given and the
 * property names otherwise. It is Parcelable, so writeToParcel and Creator.createFromParcel must
 * handle the same fields in the same order.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class InvFMoveOrdInstLot(
    val IF_MOILStatus: String? = "",
    val IF_MONo: String? = "",
    @SerializedName("InvCodeIn") var invCodeIn: String? = "",
    @SerializedName("InvCodeOut") var invCodeOut: String? = "",
    val LogLUBy: String? = "",
    val LogLUDTimeUTC: String? = "",
    @SerializedName("NetworkID") var networkID: Long? = 0L,
    @SerializedName("ProductCode") var productCode: String? = "",
    @SerializedName("ProductLotNo") var productLotNo: String? = "",
    @SerializedName("Qty") var qty: Float? = 0F,
    val mp_FlagLot: String? = "",
    val mp_FlagSerial: String? = "",
    val mp_ProductCode: String? = "",
    val mp_ProductCodeUser: String? = "",
    val mp_ProductName: String? = "",
    val mp_ProductNameEN: String? = "",
    @SerializedName("QtyInv") var qtyInv: Float? = 0F) : Parcelable{

    /**
     * Maps a null code to an empty string so callers always get a non-null value.
     */
    fun moveInvOut(): String = invCodeOut ?: ""
    fun moveInvIn(): String = invCodeIn ?: ""

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes the 17 properties in constructor order because the reader is positional. Any field
     * added or moved here must be changed in createFromParcel at the same place, or every later
     * field is read wrongly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.IF_MOILStatus)
        parcel.writeString(this.IF_MONo)
        parcel.writeString(this.invCodeIn)
        parcel.writeString(this.invCodeOut)
        parcel.writeString(this.LogLUBy)
        parcel.writeString(this.LogLUDTimeUTC)
        // Nullable numbers are written as a presence flag followed by the value
        val networkId = this.networkID
        if (networkId != null) {
            parcel.writeInt(1)
            parcel.writeLong(networkId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(this.productCode)
        parcel.writeString(this.productLotNo)
        val qty = this.qty
        if (qty != null) {
            parcel.writeInt(1)
            parcel.writeFloat(qty)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(this.mp_FlagLot)
        parcel.writeString(this.mp_FlagSerial)
        parcel.writeString(this.mp_ProductCode)
        parcel.writeString(this.mp_ProductCodeUser)
        parcel.writeString(this.mp_ProductName)
        parcel.writeString(this.mp_ProductNameEN)
        val qtyInv = this.qtyInv
        if (qtyInv != null) {
            parcel.writeInt(1)
            parcel.writeFloat(qtyInv)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<InvFMoveOrdInstLot> {
        /**
         * Reads arguments in the order writeToParcel wrote them. For each nullable number, a flag
         * of 0 yields null without reading a value. For example, a null qty writes only 0, so the
         * next read is mp_FlagLot.
         */
        override fun createFromParcel(source: Parcel): InvFMoveOrdInstLot = InvFMoveOrdInstLot(source.readString(),
            source.readString(), source.readString(),
            source.readString(),
            source.readString(), source.readString(),
            if (source.readInt() == 0) null else source.readLong(),
            source.readString(), source.readString(),
            if (source.readInt() == 0) null else source.readFloat(),
            source.readString(), source.readString(),
            source.readString(), source.readString(),
            source.readString(), source.readString(),
            if (source.readInt() == 0) null else source.readFloat())

        /**
         * Returns an array filled with nulls, as the Parcelable contract allows.
         */
        override fun newArray(size: Int): Array<InvFMoveOrdInstLot?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<InvFMoveOrdInstLot> = Creator()
    }
}
