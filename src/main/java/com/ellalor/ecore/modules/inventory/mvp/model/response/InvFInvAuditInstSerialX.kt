/*
 * Holds one serial-numbered item from an inventory audit, read from JSON by Gson and passed
 * between Android components as a Parcelable. writeToParcel writes all eleven nullable strings in
 * constructor order, and CREATOR reads them back by position, so the two lists must stay in the
 * same order.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * Gson uses the property name as the JSON key unless a SerializedName annotation gives another
 * key.
 */
data class InvFInvAuditInstSerialX(
    val FlagExist: String? = "",
    val IF_InvAudNo: String? = "",
    val IF_InvAuditISStatus: String? = "",
    @SerializedName("InvCodeActual") var invCodeActual: String? = "",
    @SerializedName("InvCodeInit") var invCodeInit: String? = "",
    @SerializedName("InventoryAction") val inventoryAction: String? = "",
    val LogLUBy: String? = "",
    val LogLUDTimeUTC: String? = "",
    @SerializedName("ProductCode") var productCode: String? = "",
    @SerializedName("ProductLotNo") val productLotNo: String? = "",
    @SerializedName("SerialNo") var serialNo: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // All fields are strings, so reordering these writes would not fail; it would silently
        // swap values on read.
        parcel.writeString(FlagExist)
        parcel.writeString(IF_InvAudNo)
        parcel.writeString(IF_InvAuditISStatus)
        parcel.writeString(invCodeActual)
        parcel.writeString(invCodeInit)
        parcel.writeString(inventoryAction)
        parcel.writeString(LogLUBy)
        parcel.writeString(LogLUDTimeUTC)
        parcel.writeString(productCode)
        parcel.writeString(productLotNo)
        parcel.writeString(serialNo)
    }

    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InvFInvAuditInstSerialX> {
        override fun createFromParcel(parcel: Parcel): InvFInvAuditInstSerialX {
            // A null that was written is read back as null, not as the "" default.
            return InvFInvAuditInstSerialX(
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
        }

        override fun newArray(size: Int): Array<InvFInvAuditInstSerialX?> {
            // Parcel calls this when it rebuilds a typed array of these records.
            return arrayOfNulls(size)
        }
    }
}
