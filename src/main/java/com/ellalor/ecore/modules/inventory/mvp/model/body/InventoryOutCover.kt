/*
 * Holds one outbound inventory line with pricing, unit conversion, lot and serial flags and a
 * nested Bom list. Gson maps it to JSON keys, and Android passes it between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the private Parcel constructor
 * reads them back in that same order. CREATOR sends framework unparceling to that constructor.
 * Adding, removing or reordering a field therefore means changing both sides together.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import com.ellalor.ecore.modules.inventory.mvp.model.response.Bom

class InventoryOutCover(
		@SerializedName("IF_InvOutNo") var iF_InvOutNo: String? = "",
		@SerializedName("InvCodeOutActual") var invCodeOutActual: String? = "",
		@SerializedName("ProductCodeRoot") var productCodeRoot: String = "",
		@SerializedName("Qty") var qty: Float? = 0f,
		@SerializedName("UPOut") var uPOut: Double = 0.0,
		@SerializedName("UPOutDesc") var uPOutDesc: Double = 0.0,
		var ValOut: Double = 0.0,
		@SerializedName("ValOutDesc") var valOutDesc: Double = 0.0,
		@SerializedName("ValOutAfterDesc") var valOutAfterDesc: Double = 0.0,
		@SerializedName("ValConvert") var valConvert: Float = 0f,
		@SerializedName("UnitCode") var unitCode: String = "",
		@SerializedName("Remark") var remark: String? = "",
		@SerializedName("FlagLot") var flagLot: String? = "",
		@SerializedName("FlagSerial") var flagSerial: String? = "",
		@SerializedName("ProductType") var productType: String? = "",
		var mp_root_ProductCodeBase: String = "",
		var mp_root_ProductName: String = "",
		var mp_root_ProductCodeUser: String = "",
		@SerializedName("ListInvCodeOutActual") var listInvCodeOutActual: String? = "",
		@SerializedName("ListBom") var listBom: ArrayList<Bom>? = ArrayList(),
		@SerializedName("QtyInv") var qtyInv: Float = 0f,
		@SerializedName("QtyInit") var qtyInit: Float = 0f
							) : Parcelable {
	/**
	 * Reads must mirror the writeToParcel order exactly. The !! on productCodeRoot, unitCode and
	 * the mp_root_ fields throws if the parcel held null there, which writeToParcel cannot produce
	 * from these non-null properties.
	 */
	private constructor(source: Parcel) : this(
			source.readString(),
			source.readString(),
			source.readString()!!,
			when (0 != source.readInt()) {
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
			source.readString(),
			source.readString(),
			source.readString(),
			source.readString(),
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
	 * Gives callers a non-null string, returning "" when listInvCodeOutActual is null.
	 */
	fun listInvCodeOutActual() = listInvCodeOutActual ?: ""
	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(iF_InvOutNo)
		writeString(invCodeOutActual)
		writeString(productCodeRoot)
		// The flag lets a null qty round-trip as null; for example, qty 2.5 writes 1 then 2.5,
		// while null writes only 0.
		if(qty != null) {
			writeInt(1)
			writeFloat(qty!!)
		} else {
			writeInt(0)
		}
		writeDouble(uPOut)
		writeDouble(uPOutDesc)
		writeDouble(ValOut)
		writeDouble(valOutDesc)
		writeDouble(valOutAfterDesc)
		writeFloat(valConvert)
		writeString(unitCode)
		writeString(remark)
		writeString(flagLot)
		writeString(flagSerial)
		writeString(productType)
		writeString(mp_root_ProductCodeBase)
		writeString(mp_root_ProductName)
		writeString(mp_root_ProductCodeUser)
		writeString(listInvCodeOutActual)
		// A null listBom writes size 0, so it comes back as an empty list rather than null.
		writeInt(listBom?.size ?: 0)
		listBom?.forEach {
			it.writeToParcel(dest, 0)
		}
		writeFloat(qtyInv)
		writeFloat(qtyInit)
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
