package com.ellalor.ecore.modules.inventory.mvp.model.body

import android.os.Parcel
import android.os.Parcelable

data class LstInvFInvAuditInstLot(
    var ExpiredDate: String? = "",
    var InvCodeActual: String? = "",
    var InvCodeInit: String? = "",
    var ProductCode: String? = "",
    var ProductLotNo: String? = "",
    var ProductionDate: String? = "",
    var QtyActual: Float? = 0f
): Parcelable {
    /**
     * Reads back in the exact order writeToParcel writes, so adding or reordering a field means
     * changing both places together.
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
        parcel.writeString(ExpiredDate)
        parcel.writeString(InvCodeActual)
        parcel.writeString(InvCodeInit)
        parcel.writeString(ProductCode)
        parcel.writeString(ProductLotNo)
        parcel.writeString(ProductionDate)
        // Copied to a local so the null check and the write see the same value, because QtyActual
        // is a mutable var.
        val qty = QtyActual
        if (qty != null) {
            // The flag lets a null quantity survive the round trip; writing the float alone could
            // not tell null apart from zero.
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
