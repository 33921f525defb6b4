/*
 * Holds one detail row of an inventory-in record, with Gson keys set by SerializedName and Android
 * Parcelable support so rows can pass between components. writeToParcel writes all twenty-one
 * constructor properties in declaration order, and CREATOR.createFromParcel reads them back purely
 * by position, so the two lists must be edited together. The five mp_ properties are nullable, and
 * accessor functions return defaults in place of null.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * IF_InvInNo and the mp_ properties carry no SerializedName, so under default Gson naming their
 * JSON keys are the property names exactly as written.
 */
class InventoryInDtl(
    var IF_InvInNo: String = "",
    @SerializedName("ProductName") var productName: String = "",
    @SerializedName("ProductType") var productType: Int = 0,
    @SerializedName("InvCodeInActual") var invCodeInActual: String = "",
    @SerializedName("ProductCode") var productCode: String = "",
    @SerializedName("NetworkID") var networkID: String = "",
    @SerializedName("Qty") var qty: Float = 0F,
    @SerializedName("UPIn") var uPIn: Double = 0.0,
    @SerializedName("UPInDesc") var uPInDesc: Double = 0.0,
    @SerializedName("ValInvIn") var valInvIn: Long = 0,
    @SerializedName("ValInDesc") var valInDesc: Long = 0,
    @SerializedName("ValInAfterDesc") var valInAfterDesc: Double = 0.0,
    @SerializedName("UnitCode") var unitCode: String = "",
    @SerializedName("Remark") var remark: String = "",
    @SerializedName("FlagLot") var flagLot: String = "",
    @SerializedName("FlagSerial") var flagSerial: String = "",

    var mp_ProductCodeUser: String? = "",
    var mp_ProductName: String? = "",
    var mp_ProductCodeBase: String? = "",
    var mp_FlagLot: String? = "",
    var mp_FlagSerial: String? = ""
): Parcelable
{
    // Only null is replaced: a null mp_FlagLot gives "0", while an empty string is returned
    // unchanged; flagSerial() follows the same rule.
    fun flagLot(): String { return mp_FlagLot ?: "0" }
    fun flagSerial(): String { return mp_FlagSerial ?: "0" }
    // productCodeUser() and productName() fall back to "", but productCodeBase() falls back to
    // "0".
    fun productCodeUser(): String { return mp_ProductCodeUser ?: "" }
    fun productName(): String { return mp_ProductName ?: "" }
    fun productCodeBase(): String { return mp_ProductCodeBase ?: "0" }

    // The order here is the wire format: for example, qty is the seventh value, written as a Float
    // and read back by the seventh call, readFloat. The mp_ values may be null, which writeString
    // accepts.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(IF_InvInNo)
        parcel.writeString(productName)
        parcel.writeInt(productType)
        parcel.writeString(invCodeInActual)
        parcel.writeString(productCode)
        parcel.writeString(networkID)
        parcel.writeFloat(qty)
        parcel.writeDouble(uPIn)
        parcel.writeDouble(uPInDesc)
        parcel.writeLong(valInvIn)
        parcel.writeLong(valInDesc)
        parcel.writeDouble(valInAfterDesc)
        parcel.writeString(unitCode)
        parcel.writeString(remark)
        parcel.writeString(flagLot)
        parcel.writeString(flagSerial)
        parcel.writeString(mp_ProductCodeUser)
        parcel.writeString(mp_ProductName)
        parcel.writeString(mp_ProductCodeBase)
        parcel.writeString(mp_FlagLot)
        parcel.writeString(mp_FlagSerial)
    }

    // Returning 0 declares that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InventoryInDtl> {
        override fun createFromParcel(parcel: Parcel): InventoryInDtl {
            // The first sixteen string reads use !!, so a null in any of those slots throws
            // NullPointerException. The last five stay nullable to match the mp_ types.
            return InventoryInDtl(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size, filled with nulls.
         */
        override fun newArray(size: Int): Array<InventoryInDtl?> {
            return arrayOfNulls(size)
        }
    }
}
