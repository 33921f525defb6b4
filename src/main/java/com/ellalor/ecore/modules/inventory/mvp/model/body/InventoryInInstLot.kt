/*
 * Holds one lot entry for an incoming product, holding a lot number, quantity, dates and remark
 * under Gson keys, and round-trips through a Parcel. Values are written and read in the same fixed
 * order, and productionDate is the only nullable field.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class InventoryInInstLot(
    @SerializedName("InvCodeInActual") var invCodeInActual: String = "",
    @SerializedName("ProductCode") var productCode: String = "",
    @SerializedName("ProductLotNo") var productLotNo: String = "",
    @SerializedName("Qty") var qty: Float = 0F,
    @SerializedName("ProductionDate") var productionDate: String? = "",
    @SerializedName("ExpiredDate") var expiredDate: String = "",
    @SerializedName("Remark") var remark: String = ""
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(invCodeInActual)
        parcel.writeString(productCode)
        parcel.writeString(productLotNo)
        parcel.writeFloat(qty)
        parcel.writeString(productionDate)
        parcel.writeString(expiredDate)
        parcel.writeString(remark)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InventoryInInstLot> {
        /**
         * productionDate is read without !!, so it may come back null. Each of the other strings
         * uses !! and throws on null, and qty sits fourth as a Float.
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

        /**
         * Returns an array of the requested size, filled with nulls.
         */
        override fun newArray(size: Int): Array<InventoryInInstLot?> {
            return arrayOfNulls(size)
        }
    }
}
