package com.ellalor.ecore.modules.etem.mvp.model.body

import android.os.Parcel
import android.os.Parcelable

class ExportInfo :Parcelable{
    /**
     * exportId is non-null, unlike every other field here.
     */
    var exportId : String =""
    var WAUserCode : String? =""
    var FormOutType : String? =""
    var InvOutCode : String? =""
    var InvOutName : String? =""
    var ProductionDate : String? =""
    var ShiftInCode : String? =""
    var ProductionLotNo : String? =""
    var PlateNo : String? =""
    var MoocNo : String? =""
    var DriverName : String? =""
    var DriverPhoneNo : String? =""
    var CustomerCode : String? =""
    var CustomerName : String? =""
    var CustomerPhone : String? =""
    var CustomerAddress : String? =""
    var Remark : String? =""
    var UserKCS : String? =""
    var RefNoSys : String? =""
    var RefNo : String? =""
    var RefType : String? =""
    var UserMoveOrder : String? =""
    var TransportType : String? =""
    var ReceivePlace : String? =""
    var InvOutType : String? =""
    var InvOutTypeName : String? =""
    var DateExport : String? =""
    var QRCodeOS : String? =""
    var CreateDTime : String? =""

    constructor(){}

    companion object CREATOR : Parcelable.Creator<ExportInfo> {
        // only a presence flag is parcelled; the fields come back as defaults
        override fun createFromParcel(parcel: Parcel): ExportInfo? {
            // writeToParcel always writes 1, so this always returns a new ExportInfo with every
            // field at its default, such as an empty exportId.
            return if (parcel.readInt() != 0) ExportInfo() else null
        }

        override fun newArray(size: Int): Array<ExportInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the flag is written and none of the string fields. The reader therefore consumes
     * exactly one int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

}
