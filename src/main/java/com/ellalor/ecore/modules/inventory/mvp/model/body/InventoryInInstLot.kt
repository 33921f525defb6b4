package com.ellalor.ecore.modules.inventory.mvp.model.body

import android.os.Parcel
import android.os.Parcelable

/**
 * Lot row for an inbound line; writeToParcel and createFromParcel must keep the same field order
 * because Parcel is positional.
 */
class InventoryInInstLot(
    var InvCodeInActual: String = "",
    var ProductCode: String = "",
    var ProductLotNo: String = "",
    var Qty: Float = 0F,
    var ProductionDate: String? = "",
    var ExpiredDate: String = "",
    var Remark: String = ""
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(InvCodeInActual)
        parcel.writeString(ProductCode)
        parcel.writeString(ProductLotNo)
        parcel.writeFloat(Qty)
        parcel.writeString(ProductionDate)
        parcel.writeString(ExpiredDate)
        parcel.writeString(Remark)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InventoryInInstLot> {
        /**
         * ProductionDate is the only field read without !!, matching its nullable type; a null in
         * any other String slot throws on unparcel.
         */
        override fun createFromParcel(parcel: Parcel): InventoryInInstLot {
            return InventoryInInstLot(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<InventoryInInstLot?> {
            return arrayOfNulls(size)
        }
    }
}
