package com.ellalor.ecore.modules.inventory.mvp.model.response

import android.os.Parcel
import android.os.Parcelable

data class InvFInvAuditInstSerialX(
    val FlagExist: String? = "",
    val IF_InvAudNo: String? = "",
    val IF_InvAuditISStatus: String? = "",
    var InvCodeActual: String? = "",
    var InvCodeInit: String? = "",
    val InventoryAction: String? = "",
    val LogLUBy: String? = "",
    val LogLUDTimeUTC: String? = "",
    var ProductCode: String? = "",
    val ProductLotNo: String? = "",
    var SerialNo: String? = ""
) : Parcelable {

    /**
     * Writes all eleven fields in constructor order; null values are written and read back as
     * null, so the "" defaults apply only when constructing directly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(FlagExist)
        parcel.writeString(IF_InvAudNo)
        parcel.writeString(IF_InvAuditISStatus)
        parcel.writeString(InvCodeActual)
        parcel.writeString(InvCodeInit)
        parcel.writeString(InventoryAction)
        parcel.writeString(LogLUBy)
        parcel.writeString(LogLUDTimeUTC)
        parcel.writeString(ProductCode)
        parcel.writeString(ProductLotNo)
        parcel.writeString(SerialNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it reflectively when unparcelling; renaming it
     * breaks Parcelable lookup.
     */
    companion object CREATOR : Parcelable.Creator<InvFInvAuditInstSerialX> {
        override fun createFromParcel(parcel: Parcel): InvFInvAuditInstSerialX {
            // Arguments are positional, so the reads must follow the exact order of writeToParcel;
            // reordering fields in either place silently swaps values between properties.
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
            return arrayOfNulls(size)
        }
    }
}
