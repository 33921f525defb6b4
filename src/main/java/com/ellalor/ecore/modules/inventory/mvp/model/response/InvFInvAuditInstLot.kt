/*
 * Holds one lot row of an inventory audit and passes it between Android components as a Parcel.
 * writeToParcel writes the twelve strings in declaration order, then the three nullable numbers.
 * CREATOR.createFromParcel reads them back in exactly that order to rebuild the object through the
 * primary constructor. Both sides must change together when a field is added or reordered.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field has a default (empty strings, zero numbers), so the class can be built with no
 * arguments. The var fields can be edited after construction.
 */
data class InvFInvAuditInstLot(
var ExpiredDate:String?="",
val FlagExist:String?="",
val IF_InvAudNo:String?="",
val IF_InvAuditILStatus:String?="",
var InvCodeActual:String?="",
val InvCodeInit:String?="",
val InventoryAction:String?="",
val LogLUBy:String?="",
val LogLUDTimeUTC:String?="",
var ProductCode:String?="",
var ProductLotNo:String?="",
var ProductionDate:String?="",
var QtyActual:Float?=0.0f,
val QtyInit:Float?=0.0f,
val ValDateExpired:Double?=0.0
): Parcelable {
	
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(ExpiredDate)
		parcel.writeString(FlagExist)
		parcel.writeString(IF_InvAudNo)
		parcel.writeString(IF_InvAuditILStatus)
		parcel.writeString(InvCodeActual)
		parcel.writeString(InvCodeInit)
		parcel.writeString(InventoryAction)
		parcel.writeString(LogLUBy)
		parcel.writeString(LogLUDTimeUTC)
		parcel.writeString(ProductCode)
		parcel.writeString(ProductLotNo)
		parcel.writeString(ProductionDate)
		// Each nullable number is preceded by a presence flag (1 = value follows, 0 = null)
		val qtyActual = QtyActual
		if (qtyActual != null) {
			parcel.writeInt(1)
			parcel.writeFloat(qtyActual)
		} else {
			parcel.writeInt(0)
		}
		val qtyInit = QtyInit
		if (qtyInit != null) {
			parcel.writeInt(1)
			parcel.writeFloat(qtyInit)
		} else {
			parcel.writeInt(0)
		}
		val valDateExpired = ValDateExpired
		if (valDateExpired != null) {
			parcel.writeInt(1)
			parcel.writeDouble(valDateExpired)
		} else {
			parcel.writeInt(0)
		}
	}
	
	/**
	 * 0 declares that the flattened contents hold no file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}
	
	companion object CREATOR : Parcelable.Creator<InvFInvAuditInstLot> {
		override fun createFromParcel(parcel: Parcel): InvFInvAuditInstLot {
			// Arguments are positional, so their order must match both the constructor and the
			// write order. For example, a 0 flag for QtyActual yields null, and the next int read
			// is QtyInit's flag.
			return InvFInvAuditInstLot(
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
        if (parcel.readInt() == 0) null else parcel.readDouble())
		}
		
		override fun newArray(size: Int): Array<InvFInvAuditInstLot?> {
			return arrayOfNulls(size)
		}
	}
}
