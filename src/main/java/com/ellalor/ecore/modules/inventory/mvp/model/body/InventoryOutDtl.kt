package com.ellalor.ecore.modules.inventory.mvp.model.body

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable detail row for an outbound line; ValConvert defaults to 1, unlike the other numeric
 * fields.
 */
class InventoryOutDtl(
    var IF_InvOutNo: String = "",
    var InvCodeOutActual: String = "",
    var ProductCodeRoot: String = "",
    var ProductCode: String = "",
    var Qty: Float = 0f,
    var UnitCode: String = "",
    var Remark: String = "",
		var mp_ProductCodeUser: String = "",
		var mp_ProductName: String = "",
		var mp_ProductCodeBase: String = "",
		var QtyInv: Float = 0f,
		var ValConvert: Float = 1f,
		var QtyInit: Float = 0f
													) : Parcelable {
	
	fun productName() : String = mp_ProductName ?: ""
	/**
	 * Reads the 13 values in writeToParcel's order; the !! calls throw if a string was written as
	 * null.
	 */
	private constructor(source: Parcel) : this(
			source.readString()!!,
			source.readString()!!,
			source.readString()!!,
			source.readString()!!,
			source.readFloat(),
			source.readString()!!,
			source.readString()!!,
			source.readString()!!,
			source.readString()!!,
			source.readString()!!,
			source.readFloat(),
			source.readFloat(),
			source.readFloat()
									  )

	/**
	 * Qty is non-null here, so it is written without the presence flag InventoryOutCover uses.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(IF_InvOutNo)
		writeString(InvCodeOutActual)
		writeString(ProductCodeRoot)
		writeString(ProductCode)
		writeFloat(Qty)
		writeString(UnitCode)
		writeString(Remark)
		writeString(mp_ProductCodeUser)
		writeString(mp_ProductName)
		writeString(mp_ProductCodeBase)
		writeFloat(QtyInv)
		writeFloat(ValConvert)
		writeFloat(QtyInit)
	}

	override fun describeContents(): Int = 0

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<InventoryOutDtl> = object : Parcelable.Creator<InventoryOutDtl> {
			override fun createFromParcel(source: Parcel): InventoryOutDtl = InventoryOutDtl(source)
			override fun newArray(size: Int): Array<InventoryOutDtl?> = arrayOfNulls(size)
		}
	}
}
