/*
 * Models one product line that Gson fills from JSON and that Android passes between components as
 * a Parcelable. The getters turn nullable fields into non-null defaults, and productCodeUser()
 * falls back to mp_ProductCodeUser when its own value is empty. writeToParcel and
 * Creator.createFromParcel must keep the same field order. Each nullable number is written as an
 * int flag and then its value, strings are written directly, and qtyChange goes last as a plain
 * float. Reordering either side would shift every later field.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

class Bom(
  val OrgID: Long? = 0,
  @SerializedName("ProductCode") val productCode: String? = "",
  val NetworkID: Long? = 0,
  val OrgIDParent: Long? = 0,
  @SerializedName("ProductCodeParent") val productCodeParent: String? = "",
  @SerializedName("ProductCodeUser") var productCodeUser: String? = "",
  @SerializedName("Qty") var qty: Float? = 0f,
  @SerializedName("QtyInit") var qtyInit: Float? = 0f,
  val FlagActive: String? = "",
  val mp_ProductCode: String? = "",
  val mp_ProductName: String? = "",
  val mp_UPBuy: Double? = 0.0,
  val mp_UPSell: Double? = 0.0,
  val mp_UnitCode: String? = "",
  val mp_ProductCodeBase: String? = "",
  val mp_ValConvert: Float? = 1f,
  val mp_ProductCodeUser: String? = "",
  var invCode: String? = "",
  var qtyChange: Float = 0f
) : Parcelable {

  /**
   * Reads mp_ProductCode, not the productCode property, so the two can return different values;
   * null becomes an empty string.
   */
  fun productCode(): String {
    return mp_ProductCode ?: ""
  }

  fun productName(): String {
    return mp_ProductName ?: ""
  }

  fun qty(): Float {
    return qty ?: 0f
  }

  fun qtyInit(): Float {
    return qtyInit ?: 0f
  }

  fun productCodeUser(): String {
    // Only an exact empty string triggers the fallback; a null productCodeUser yields an empty
    // string instead. For example, productCodeUser="" with mp_ProductCodeUser="A1" gives "A1",
    // while null gives "".
    return if (productCodeUser == "") mp_ProductCodeUser ?: "" else productCodeUser ?: ""
  }

  // Nullable numbers are written as a presence flag (1/0) followed by the value
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (OrgID != null) {
      parcel.writeInt(1)
      parcel.writeLong(OrgID)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(productCode)
    if (NetworkID != null) {
      parcel.writeInt(1)
      parcel.writeLong(NetworkID)
    } else {
      parcel.writeInt(0)
    }
    if (OrgIDParent != null) {
      parcel.writeInt(1)
      parcel.writeLong(OrgIDParent)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(productCodeParent)
    parcel.writeString(productCodeUser)
    // The local copy lets Kotlin smart-cast to a non-null Float, which it cannot do on a mutable
    // var property.
    val qty = this.qty
    if (qty != null) {
      parcel.writeInt(1)
      parcel.writeFloat(qty)
    } else {
      parcel.writeInt(0)
    }
    val qtyInit = this.qtyInit
    if (qtyInit != null) {
      parcel.writeInt(1)
      parcel.writeFloat(qtyInit)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(FlagActive)
    parcel.writeString(mp_ProductCode)
    parcel.writeString(mp_ProductName)
    if (mp_UPBuy != null) {
      parcel.writeInt(1)
      parcel.writeDouble(mp_UPBuy)
    } else {
      parcel.writeInt(0)
    }
    if (mp_UPSell != null) {
      parcel.writeInt(1)
      parcel.writeDouble(mp_UPSell)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(mp_UnitCode)
    parcel.writeString(mp_ProductCodeBase)
    if (mp_ValConvert != null) {
      parcel.writeInt(1)
      parcel.writeFloat(mp_ValConvert)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeString(mp_ProductCodeUser)
    parcel.writeString(invCode)
    // qtyChange is non-nullable, so it has no presence flag, and the reader takes it last with a
    // bare readFloat.
    parcel.writeFloat(qtyChange)
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<Bom> {
    override fun createFromParcel(parcel: Parcel): Bom {
      // Reads values in exactly the order they were written and passes them to the constructor by
      // position. A flag of 0 yields null, so a null field comes back as null instead of taking
      // the constructor default.
      return Bom(
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readFloat() else null,
        if (parcel.readInt() != 0) parcel.readFloat() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readFloat() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readFloat()
      )
    }

    override fun newArray(size: Int): Array<Bom?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Bom> = Creator()
  }
}
