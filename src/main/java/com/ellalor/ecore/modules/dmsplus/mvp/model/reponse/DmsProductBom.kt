/*
 * Holds one immutable record of product fields and lets Android pass it between components through
 * a Parcel. Every field is nullable and defaults to an empty string or zero when omitted. The
 * parcel constructor must read fields in the same order that writeToParcel writes them. Each
 * nullable number travels as an int flag, 1 for present and 0 for null, followed by the value only
 * when the flag is 1. Adding, removing or reordering a field therefore means changing both methods
 * together.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import android.os.Parcel
import android.os.Parcelable

data class DmsProductBom(val FlagActive              :String?=""
						 ,val LogLUBy              :String?=""
						 ,val LogLUDTimeUTC              :String?=""
						 ,val NetworkID              :Long? =0
						 ,val OrgID              :Long? =0
						 ,val OrgIDParent              :Long? =0
						 ,val ProductCode              :String? =""
						 ,val ProductCodeParent              :String? =""
						 ,val Qty              :Float? =0f
						 ,val mp_ProductCode              :String? =""
						 ,val mp_ProductCodeBase              :String? =""
						 ,val mp_ProductCodeUser              :String? =""
						 ,val mp_ProductName              :String? =""
						 ,val mp_UPBuy              :Double? =0.0
						 ,val mp_UPSell              :Double?=0.0
						 ,val mp_UnitCode              :String? =""
						 ,val mp_ValConvert              :Float? =0f):Parcelable {

	/**
	 * Reads fields back in the exact order writeToParcel wrote them; a flag read as 0 yields null
	 * without consuming a value, so a mismatch would shift every later read.
	 */
	constructor(parcel: Parcel) : this(
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			if (parcel.readInt() != 0) parcel.readLong() else null,
			if (parcel.readInt() != 0) parcel.readLong() else null,
			if (parcel.readInt() != 0) parcel.readLong() else null,
			parcel.readString(),
			parcel.readString(),
			if (parcel.readInt() != 0) parcel.readFloat() else null,
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			if (parcel.readInt() != 0) parcel.readDouble() else null,
			if (parcel.readInt() != 0) parcel.readDouble() else null,
			parcel.readString(),
			if (parcel.readInt() != 0) parcel.readFloat() else null) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.apply {
			writeString(FlagActive)
			writeString(LogLUBy)
			writeString(LogLUDTimeUTC)
			// Example: NetworkID 42 writes int 1 then long 42, while null writes only int 0.
			if (NetworkID != null) {
				writeInt(1)
				writeLong(NetworkID)
			}else {
				writeInt(0)
			}
			if (OrgID != null) {
				writeInt(1)
				writeLong(OrgID)
			}else {
				writeInt(0)
			}
			if (OrgIDParent != null) {
				writeInt(1)
				writeLong(OrgIDParent)
			}else {
				writeInt(0)
			}
			writeString(ProductCode)
			writeString(ProductCodeParent)
			if (Qty != null) {
				writeInt(1)
				writeFloat(Qty)
			}else {
				writeInt(0)
			}
			writeString(mp_ProductCode)
			writeString(mp_ProductCodeBase)
			writeString(mp_ProductCodeUser)
			writeString(mp_ProductName)
			if (mp_UPBuy != null) {
				writeInt(1)
				writeDouble(mp_UPBuy)
			}else {
				writeInt(0)
			}
			if (mp_UPSell != null) {
				writeInt(1)
				writeDouble(mp_UPSell)
			}else {
				writeInt(0)
			}
			writeString(mp_UnitCode)
			if (mp_ValConvert != null) {
				writeInt(1)
				writeFloat(mp_ValConvert)
			}else {
				writeInt(0)
			}
		}
	}

	/**
	 * Zero flags no special contents such as file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The name CREATOR lets the Parcelable framework find this object to rebuild instances;
	 * newArray returns nulls of the requested size.
	 */
	companion object CREATOR : Parcelable.Creator<DmsProductBom> {
		override fun createFromParcel(parcel: Parcel): DmsProductBom {
			return DmsProductBom(parcel)
		}

		override fun newArray(size: Int): Array<DmsProductBom?> {
			return arrayOfNulls(size)
		}
	}
}
