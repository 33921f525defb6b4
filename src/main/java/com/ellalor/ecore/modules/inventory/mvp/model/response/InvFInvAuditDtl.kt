/*
 * Defines one inventory audit detail row, filled from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel writes every property in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order. Because a Parcel stores no field
 * names, both sides must stay in step.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class InvFInvAuditDtl(
	@SerializedName("FlagAudit") var flagAudit: String? = "",
	val FlagExist: String? = "",
	val IF_InvAudNo: String? = "",
	val IF_InvAuditStatusDtl: String? = "",
	@SerializedName("InvCodeActual") var invCodeActual: String? = "",
	@SerializedName("InvCodeInit") var invCodeInit: String? = "",
	@SerializedName("InventoryAction") val inventoryAction: String? = "",
	val LogLUBy: String? = "",
	val LogLUDTimeUTC: String? = "",
	@SerializedName("ProductCode") var productCode: String? = "",
	@SerializedName("QtyActual") var qtyActual: Float? = 0f,
	@SerializedName("QtyInit") var qtyInit: Float? = 0f,
	@SerializedName("Remark") var remark: String? = "",
	@SerializedName("UnitCode") var unitCode: String? = "",
	val mp_FlagLot: String? = "",
	val mp_FlagSerial: String? = "",
	val mp_ProductCode: String? = "",
	val mp_ProductCodeBase: String? = "",
	val mp_ProductCodeUser: String? = "",
	val mp_ProductName: String? = "",
	val mp_ProductType: String? = "",
	var isNew: Boolean = false
) : Parcelable {
	/**
	 * Returns an empty string when remark is null, so callers always get a non-null value.
	 */
	fun remark(): String = remark ?: ""

	override
	/**
	 * A swapped pair of string writes here would not fail; the values would simply read back into
	 * the wrong properties.
	 */
	fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(flagAudit)
		parcel.writeString(FlagExist)
		parcel.writeString(IF_InvAudNo)
		parcel.writeString(IF_InvAuditStatusDtl)
		parcel.writeString(invCodeActual)
		parcel.writeString(invCodeInit)
		parcel.writeString(inventoryAction)
		parcel.writeString(LogLUBy)
		parcel.writeString(LogLUDTimeUTC)
		parcel.writeString(productCode)
		// Each nullable quantity is preceded by a presence flag (1 = value follows, 0 = null)
		qtyActual?.let {
			parcel.writeInt(1);
			parcel.writeFloat(it);
		}
			?: parcel.writeInt(0)
		qtyInit?.let {
			parcel.writeInt(1);
			parcel.writeFloat(it);
		}
			?: parcel.writeInt(0)
		parcel.writeString(remark)
		parcel.writeString(unitCode)
		parcel.writeString(mp_FlagLot)
		parcel.writeString(mp_FlagSerial)
		parcel.writeString(mp_ProductCode)
		parcel.writeString(mp_ProductCodeBase)
		parcel.writeString(mp_ProductCodeUser)
		parcel.writeString(mp_ProductName)
		parcel.writeString(mp_ProductType)
		// The Boolean is stored as an int. It is read back as true for any nonzero value.
		parcel.writeInt(if (isNew) 1 else 0)
	}

	override
	/**
	 * Returns 0 to report no special contents, such as file descriptors.
	 */
	fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<InvFInvAuditDtl> {
		override
		fun createFromParcel(parcel: Parcel): InvFInvAuditDtl {
			// Each quantity read consumes its flag first and reads a float only when the flag is
			// nonzero. A null quantity therefore returns as null, not the 0f default.
			return InvFInvAuditDtl(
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
				parcel.readInt().let { if (it != 0) parcel.readFloat() else null },
				parcel.readInt().let { if (it != 0) parcel.readFloat() else null },
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readInt() != 0
			)
		}

		override
		/**
		 * Returns an array of the given size with every slot null; for example, size 3 gives three
		 * nulls.
		 */
		fun newArray(size: Int): Array<InvFInvAuditDtl?> {
			return arrayOfNulls(size)
		}
	}
}
