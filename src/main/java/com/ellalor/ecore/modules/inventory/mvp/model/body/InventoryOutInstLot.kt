package com.ellalor.ecore.modules.inventory.mvp.model.body

import android.os.Parcel
import android.os.Parcelable

class InventoryOutInstLot(var IF_InvOutNo:String?="",
                          var InvCodeOutActual:String?="",
                          var ProductCodeRoot:String?="",
                          var ProductCode:String?="",
                          var ProductLotNo:String?="",
                          var Qty:Float=0.0f,
                          var ProductionDate:String?="",
                          var ExpiredDate:String?="",
                          var IF_InvOutILStatus:String?="",
                          var QtyInv:Float?=0.0f,
                          var QtyInit:Float?=0.0f
):Parcelable
{
    override fun describeContents(): Int {return 0}
    // Qty is non-null and written as a bare float, unlike QtyInv and QtyInit.
    override fun writeToParcel(parcel: Parcel, i: Int)
    {
        parcel.writeString(IF_InvOutNo)
        parcel.writeString(InvCodeOutActual)
        parcel.writeString(ProductCodeRoot)
        parcel.writeString(ProductCode)
        parcel.writeString(ProductLotNo)
        parcel.writeFloat(Qty)
        parcel.writeString(ProductionDate)
        parcel.writeString(ExpiredDate)
        parcel.writeString(IF_InvOutILStatus)
        // QtyInv and QtyInit are nullable, so each is written as a 1/0 presence flag followed by
        // the float only when present; createFromParcel reads the flag first.
        if (QtyInv != null){parcel.writeInt(1);parcel.writeFloat(QtyInv!!)} else {parcel.writeInt(0)}
        if (QtyInit != null){parcel.writeInt(1);parcel.writeFloat(QtyInit!!)} else {parcel.writeInt(0)}
    }

    class Creator:Parcelable.Creator<InventoryOutInstLot> {
        override fun createFromParcel(`in`: Parcel): InventoryOutInstLot {
            // Reads must follow the exact order of writeToParcel, since Parcel fields are
            // positional; reordering or adding a property means changing both methods together.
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
