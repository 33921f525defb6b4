/*
 * Carries one counted product lot between JSON, through Gson's annotated keys, and an Android
 * Parcel. The Parcel constructor and writeToParcel must handle the seven fields in the same order,
 * with the quantity last behind an int presence flag. CREATOR rebuilds instances from that layout.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class LstInvFInvAuditInstLot(
    @SerializedName("ExpiredDate") var expiredDate: String? = "",
    @SerializedName("InvCodeActual") var invCodeActual: String? = "",
    @SerializedName("InvCodeInit") var invCodeInit: String? = "",
    @SerializedName("ProductCode") var productCode: String? = "",
    @SerializedName("ProductLotNo") var productLotNo: String? = "",
    @SerializedName("ProductionDate") var productionDate: String? = "",
    @SerializedName("QtyActual") var qtyActual: Float? = 0f
): Parcelable {
    /**
     * Reads the six strings in declaration order, so this argument order must match the write
     * order in writeToParcel exactly.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // a non-zero flag precedes a present quantity
        if (parcel.readInt() != 0) parcel.readFloat() else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(expiredDate)
        parcel.writeString(invCodeActual)
        parcel.writeString(invCodeInit)
        parcel.writeString(productCode)
        parcel.writeString(productLotNo)
        parcel.writeString(productionDate)
        // The property is copied to a local because the null check cannot smart-cast a mutable
        // property. For example, 2.5 is written as 1 followed by 2.5, and null is written as 0
        // alone.
        val qty = qtyActual
        if (qty != null) {
            parcel.writeInt(1)
            parcel.writeFloat(qty)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LstInvFInvAuditInstLot> {
        override fun createFromParcel(parcel: Parcel): LstInvFInvAuditInstLot {
            return LstInvFInvAuditInstLot(parcel)
        }

        override fun newArray(size: Int): Array<LstInvFInvAuditInstLot?> {
            return arrayOfNulls(size)
        }
    }
}
