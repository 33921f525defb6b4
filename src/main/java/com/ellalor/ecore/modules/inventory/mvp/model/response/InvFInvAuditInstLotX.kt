/*
 * Holds one audited lot record, filled by Gson and passed between Android components as a
 * Parcelable. Annotated properties take capitalized JSON keys, while unannotated ones keep the
 * JSON key as their name. Because every parameter has a default, Kotlin generates a no-argument
 * constructor, so JSON keys that are absent keep "" or 0.0f. writeToParcel writes twelve strings
 * and then three flagged floats, and Creator reads them back positionally in that same order.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

// lot sau khi đi audit
data class InvFInvAuditInstLotX(

    @SerializedName("ExpiredDate") var expiredDate: String? = "",
    val FlagExist: String? = "",
    val IF_InvAudNo: String? = "",
    val IF_InvAuditILStatus: String? = "",
    @SerializedName("InvCodeActual") var invCodeActual: String? = "",
    @SerializedName("InvCodeInit") var invCodeInit: String? = "",
    @SerializedName("InventoryAction") val inventoryAction: String? = "",
    val LogLUBy: String? = "",
    val LogLUDTimeUTC: String? = "",
    @SerializedName("ProductCode") var productCode: String? = "",
    @SerializedName("ProductLotNo") var productLotNo: String? = "",
    @SerializedName("ProductionDate") var productionDate: String? = "",
    @SerializedName("QtyActual") var qtyActual: Float? = 0.0f,
    @SerializedName("QtyInit") val qtyInit: Float? = 0.0f,
    val ValDateExpired: Float? = 0.0f
) : Parcelable {

    /**
     * Reads are positional, so any change to the write order or the constructor order must be
     * mirrored here, or values land in the wrong properties.
     */
    class Creator : Parcelable.Creator<InvFInvAuditInstLotX> {
        override fun createFromParcel(parcel: Parcel): InvFInvAuditInstLotX {
            // The twelve readString calls fill expiredDate through productionDate, and each float
            // reads its flag first: qtyActual 2.5f is written as 1 then 2.5f and read back as
            // 2.5f, while null is written as 0 and stays null rather than 0.0f.
            return InvFInvAuditInstLotX(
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
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat()
            )
        }

        /**
         * Gives Parcel an empty typed array of the requested size to fill.
         */
        override fun newArray(size: Int): Array<InvFInvAuditInstLotX?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvFInvAuditInstLotX> = Creator()
    }

    /**
     * Returns 0 because the parcel holds only strings and floats, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null string survives as null, since readString returns null for it.
        parcel.writeString(expiredDate)
        parcel.writeString(FlagExist)
        parcel.writeString(IF_InvAudNo)
        parcel.writeString(IF_InvAuditILStatus)
        parcel.writeString(invCodeActual)
        parcel.writeString(invCodeInit)
        parcel.writeString(inventoryAction)
        parcel.writeString(LogLUBy)
        parcel.writeString(LogLUDTimeUTC)
        parcel.writeString(productCode)
        parcel.writeString(productLotNo)
        parcel.writeString(productionDate)
        // each nullable float is preceded by a presence flag
        val qtyActual = this.qtyActual
        // Copying the mutable property into a local lets Kotlin smart-cast it to a non-null Float.
        if (qtyActual != null) {
            parcel.writeInt(1)
            parcel.writeFloat(qtyActual)
        } else {
            parcel.writeInt(0)
        }
        val qtyInit = this.qtyInit
        if (qtyInit != null) {
            parcel.writeInt(1)
            parcel.writeFloat(qtyInit)
        } else {
            parcel.writeInt(0)
        }
        val valDateExpired = ValDateExpired
        if (valDateExpired != null) {
            parcel.writeInt(1)
            parcel.writeFloat(valDateExpired)
        } else {
            parcel.writeInt(0)
        }
    }
}
