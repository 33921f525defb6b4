package com.ellalor.ecore.modules.inventory.mvp.model.body

import android.os.Parcel
import android.os.Parcelable
import com.ellalor.ecore.modules.inventory.mvp.model.response.Bom

/**
 * Parcelable model of one outbound inventory line with its BOM children; field order in
 * writeToParcel and the Parcel constructor must match exactly.
 */
class InventoryOutCover(
		var IF_InvOutNo: String = "",
		var InvCodeOutActual: String? = "",
		var ProductCodeRoot: String = "",
		var Qty: Float? = 0f,
		var UPOut: Double = 0.0,
		var UPOutDesc: Double = 0.0,
		var ValOut: Double = 0.0,
		var ValOutDesc: Double = 0.0,
		var ValOutAfterDesc: Double = 0.0,
		var ValConvert: Float = 0f,
		var UnitCode: String = "",
		var Remark: String = "",
		var FlagLot: String = "",
		var FlagSerial: String = "",
		var ProductType: String = "",
		var mp_root_ProductCodeBase: String = "",
		var mp_root_ProductName: String = "",
		var mp_root_ProductCodeUser: String = "",
		var ListInvCodeOutActual: String? = "",
		var ListBom: ArrayList<Bom> = ArrayList(),
		var QtyInv: Float = 0f,
		var QtyInit: Float = 0f
							) : Parcelable {
	/**
	 * Reads fields in the exact order writeToParcel writes them; the non-null String fields throw
	 * on a null read.
	 */
	private constructor(source: Parcel) : this(
			source.readString()!!,
			source.readString(),
			source.readString()!!,
			when (0 != source.readInt()) {
				// A nonzero int flag means a float follows, so a null Qty survives the round trip
				// instead of becoming 0.
				true -> source.readFloat()
				else -> null
			},
			source.readDouble(),
			source.readDouble(),
			source.readDouble(),
			source.readDouble(),
			source.readDouble(),
			source.readFloat(),
			source.readString()!!,
			source.readString()!!,
			source.readString()!!,
			source.readString()!!,
			source.readString()!!,
			source.readString()!!,
			source.readString()!!,
			source.readString()!!,
			source.readString(),
			// Size-prefixed list written by writeToParcel, each item via Bom's own parceling
			ArrayList<Bom>().apply { repeat(source.readInt()) { add(Bom.CREATOR.createFromParcel(source)) } },
			source.readFloat(),
			source.readFloat()
									  )

	/**
	 * Gives callers an empty string in place of a null ListInvCodeOutActual.
	 */
	fun listInvCodeOutActual() = ListInvCodeOutActual ?: ""
	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(IF_InvOutNo)
		writeString(InvCodeOutActual)
		writeString(ProductCodeRoot)
		// Writes a 1 before Qty, or just 0 when it is null, matching the flag the constructor
		// reads.
		if(Qty != null) {
			writeInt(1)
			writeFloat(Qty!!)
		} else {
			writeInt(0)
		}
		writeDouble(UPOut)
		writeDouble(UPOutDesc)
		writeDouble(ValOut)
		writeDouble(ValOutDesc)
		writeDouble(ValOutAfterDesc)
		writeFloat(ValConvert)
		writeString(UnitCode)
		writeString(Remark)
		writeString(FlagLot)
		writeString(FlagSerial)
		writeString(ProductType)
		writeString(mp_root_ProductCodeBase)
		writeString(mp_root_ProductName)
		writeString(mp_root_ProductCodeUser)
		writeString(ListInvCodeOutActual)
		// The size goes first so the reader knows how many Bom items to rebuild; an empty list
		// writes only 0.
		writeInt(ListBom.size)
		ListBom.forEach {
			it.writeToParcel(dest, 0)
		}
		writeFloat(QtyInv)
		writeFloat(QtyInit)
	}

	override fun describeContents(): Int = 0

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<InventoryOutCover> = object : Parcelable.Creator<InventoryOutCover> {
			override fun createFromParcel(source: Parcel): InventoryOutCover = InventoryOutCover(source)
			override fun newArray(size: Int): Array<InventoryOutCover?> = arrayOfNulls(size)
		}
	}
}
