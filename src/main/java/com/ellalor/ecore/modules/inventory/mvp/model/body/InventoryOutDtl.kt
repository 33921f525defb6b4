/*
 * Carries one detail row of an outbound inventory document, holding product codes, quantity, unit
 * and conversion factor. Gson maps it to JSON keys, and it supports parceling. writeToParcel and
 * the private Parcel constructor share one thirteen-field order, and CREATOR lets the framework
 * rebuild instances. valConvert defaults to 1, while the other numbers default to 0.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class InventoryOutDtl(
    @SerializedName("IF_InvOutNo") var iF_InvOutNo: String = "",
    @SerializedName("InvCodeOutActual") var invCodeOutActual: String = "",
    @SerializedName("ProductCodeRoot") var productCodeRoot: String = "",
    @SerializedName("ProductCode") var productCode: String = "",
    @SerializedName("Qty") var qty: Float = 0f,
    @SerializedName("UnitCode") var unitCode: String = "",
    @SerializedName("Remark") var remark: String = "",
		var mp_ProductCodeUser: String = "",
		var mp_ProductName: String = "",
		var mp_ProductCodeBase: String = "",
		@SerializedName("QtyInv") var qtyInv: Float = 0f,
		@SerializedName("ValConvert") var valConvert: Float = 1f,
		@SerializedName("QtyInit") var qtyInit: Float = 0f
													) : Parcelable {
	
	fun productName() : String = mp_ProductName ?: ""
	/**
	 * Every string is read with !!, so a null string in the parcel throws. Parcels written by
	 * writeToParcel always read back fully, since it only writes these non-null properties.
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

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(iF_InvOutNo)
		writeString(invCodeOutActual)
		writeString(productCodeRoot)
		writeString(productCode)
		// These floats are written without a presence flag because qty, qtyInv, valConvert and
		// qtyInit are all non-null.
		writeFloat(qty)
		writeString(unitCode)
		writeString(remark)
		writeString(mp_ProductCodeUser)
		writeString(mp_ProductName)
		writeString(mp_ProductCodeBase)
		writeFloat(qtyInv)
		writeFloat(valConvert)
		writeFloat(qtyInit)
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
