/*
 * Describes one inventory as nullable strings filled from JSON and passed between Android
 * components as a Parcelable. Four fields take their JSON keys from SerializedName, and the rest
 * use their own names. The parcel constructor reads values back by position, so it must follow
 * writeToParcel's fourteen-field order. invCode() and invName() give callers non-null text.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Inventory (
    @SerializedName("FlagActive") val flagActive: String? = "",
    val InvAddress:String? = "",
    val InvBUCode: String? = "",
    val InvBUPattern: String? = "",
    @SerializedName("InvCode") val invCode: String? = "",
    val InvCodeParent: String? = "",
    val InvContactEmail: String? = "",
    val InvContactName: String? = "",
    val InvContactPhone: String? = "",
    val InvLevel: String? = "",
    val InvLevelType: String? = "",
    @SerializedName("InvName") val invName: String? = "",
    val InvType: String? = "",
    val Remark:String? =""
): Parcelable {
    /**
     * Each value is read positionally, and a null stays null, unlike ExportInvOut, which turns
     * nulls into empty strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * This order mirrors the constructor parameters, so a new field must go in at the same
     * position in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(flagActive)
        parcel.writeString(InvAddress)
        parcel.writeString(InvBUCode)
        parcel.writeString(InvBUPattern)
        parcel.writeString(invCode)
        parcel.writeString(InvCodeParent)
        parcel.writeString(InvContactEmail)
        parcel.writeString(InvContactName)
        parcel.writeString(InvContactPhone)
        parcel.writeString(InvLevel)
        parcel.writeString(InvLevelType)
        parcel.writeString(invName)
        parcel.writeString(InvType)
        parcel.writeString(Remark)
    }

    /**
     * Returns an empty string when invCode is null.
     */
    fun invCode() = (invCode ?: "")

    fun invName() = (invName ?: "")

    companion object CREATOR : Parcelable.Creator<Inventory> {
        override fun createFromParcel(parcel: Parcel): Inventory {
            return Inventory(parcel)
        }

        override fun newArray(size: Int): Array<Inventory?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
