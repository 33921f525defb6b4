/*
 * Holds one lot-tracked line of an inventory-out record, mapped to JSON keys by Gson and passed
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and Creator.createFromParcel reads them back in that same order through the constructor's
 * positional parameters. CREATOR is the static field Android looks up to rebuild instances.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class InventoryOutInstLot(@SerializedName("IF_InvOutNo") var iF_InvOutNo:String?="",
                          @SerializedName("InvCodeOutActual") var invCodeOutActual:String?="",
                          @SerializedName("ProductCodeRoot") var productCodeRoot:String?="",
                          @SerializedName("ProductCode") var productCode:String?="",
                          @SerializedName("ProductLotNo") var productLotNo:String?="",
                          @SerializedName("Qty") var qty:Float=0.0f,
                          @SerializedName("ProductionDate") var productionDate:String?="",
                          @SerializedName("ExpiredDate") var expiredDate:String?="",
                          var IF_InvOutILStatus:String?="",
                          @SerializedName("QtyInv") var qtyInv:Float?=0.0f,
                          @SerializedName("QtyInit") var qtyInit:Float?=0.0f
):Parcelable
{
    override fun describeContents(): Int {return 0}
    override fun writeToParcel(parcel: Parcel, i: Int)
    {
        parcel.writeString(iF_InvOutNo)
        parcel.writeString(invCodeOutActual)
        parcel.writeString(productCodeRoot)
        parcel.writeString(productCode)
        parcel.writeString(productLotNo)
        parcel.writeFloat(qty)
        parcel.writeString(productionDate)
        parcel.writeString(expiredDate)
        parcel.writeString(IF_InvOutILStatus)
        // The nullable floats are written as a presence flag and then the value. For example,
        // qtyInv = 2.5 writes 1 then 2.5, while null writes only 0.
        if (qtyInv != null){parcel.writeInt(1);parcel.writeFloat(qtyInv!!)} else {parcel.writeInt(0)}
        if (qtyInit != null){parcel.writeInt(1);parcel.writeFloat(qtyInit!!)} else {parcel.writeInt(0)}
    }

    class Creator:Parcelable.Creator<InventoryOutInstLot> {
        override fun createFromParcel(`in`: Parcel): InventoryOutInstLot {
            // The reads must match the order of writeToParcel exactly. Each nullable float reads
            // its flag first, and reads a float only when the flag is non-zero, otherwise passing
            // null.
            return InventoryOutInstLot(`in`.readString(),`in`.readString(),`in`.readString(),`in`.readString(),
                                       `in`.readString(),`in`.readFloat(),`in`.readString(),`in`.readString(),`in`.readString(),
                                       if (`in`.readInt()!=0){`in`.readFloat()}else{null},
                                       if (`in`.readInt()!=0){`in`.readFloat()}else{null}
                                       )
        }

        override fun newArray(size: Int): Array<InventoryOutInstLot?> {return arrayOfNulls(size)}
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InventoryOutInstLot> = Creator()
    }
}
