/*
 * Holds the header of an export record, such as vehicle, driver, customer, reference and date
 * values, as mutable strings that default to empty. exportId is the only non-nullable field.
 * Parcelling writes a single int marker and no field data, so an instance passed through a Parcel
 * arrives as a fresh default object.
 */
package com.ellalor.ecore.modules.etem.mvp.model.body

import android.os.Parcel
import android.os.Parcelable

class ExportInfo :Parcelable{
    var exportId : String =""
    var WAUserCode : String? =""
    var formOutType : String? =""
    var invOutCode : String? =""
    var invOutName : String? =""
    var productionDate : String? =""
    var shiftInCode : String? =""
    var productionLotNo : String? =""
    var plateNo : String? =""
    var moocNo : String? =""
    var driverName : String? =""
    var driverPhoneNo : String? =""
    var customerCode : String? =""
    var customerName : String? =""
    var customerPhone : String? =""
    var customerAddress : String? =""
    var remark : String? =""
    var userKCS : String? =""
    var refNoSys : String? =""
    var refNo : String? =""
    var refType : String? =""
    var userMoveOrder : String? =""
    var transportType : String? =""
    var receivePlace : String? =""
    var invOutType : String? =""
    var invOutTypeName : String? =""
    var dateExport : String? =""
    var QRCodeOS : String? =""
    var createDTime : String? =""

    /**
     * No-argument constructor relied on by ExportInfoAndProduct.exportinfo() and by
     * createFromParcel.
     */
    constructor(){}

    companion object CREATOR : Parcelable.Creator<ExportInfo> {
        // only a presence flag is parcelled; the fields come back as defaults
        override fun createFromParcel(parcel: Parcel): ExportInfo? {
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
     * Writes only the marker 1, which createFromParcel reads to return a non-null instance.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

}
