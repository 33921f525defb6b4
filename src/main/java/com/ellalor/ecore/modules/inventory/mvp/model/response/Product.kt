/*
 * Holds one product record whose JSON keys come from the Gson annotations, and lets it travel
 * between Android components as a Parcelable. A parcel carries no field names, so writeToParcel
 * and the Parcel constructor must handle the fields in exactly the same order and with the same
 * null flags. The companion CREATOR links the two for the platform. Plain functions turn nullable
 * strings and prices into empty strings or zero, so callers need no null checks. The nested list
 * is written one element at a time through the element type's own writeToParcel and read back
 * through its CREATOR.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. An instance
 * built that way starts with qty 1, empty strings, an empty list and zero numbers.
 */
data class Product(
    @SerializedName("OrgID") var orgID: Long? = 0,
    @SerializedName("ProductCode") var productCode: String? = "",
    @SerializedName("NetworkID") var networkID: String? = "",
    var ProductLevelSys: String? = "",
    @SerializedName("ProductCodeUser") var productCodeUser: String? = "",
    var BrandCode: String? = "",
    @SerializedName("ProductType") var productType: String? = "",
    @SerializedName("ProductGrpCode") var productGrpCode: String? = "",
    @SerializedName("ProductName") var productName: String? = "",
    @SerializedName("ProductNameEN") var productNameEN: String? = "",
    var ProductBarCode: String? = "",
    var ProductCodeNetwork: String? = "",
    @SerializedName("ProductCodeBase") var productCodeBase: String? = "",
    @SerializedName("ProductCodeRoot") var productCodeRoot: String? = "",
    @SerializedName("InvCodeInActual") var invCodeInActual: String? = "",
    @SerializedName("InvCodeInit") var invCodeInit: String? = "",
    @SerializedName("Qty") var qty: Float? = 1f,
    @SerializedName("FlagSerial") var flagSerial: String? = "",
    @SerializedName("UPInDesc") var uPInDesc: Double? = 0.0,
    @SerializedName("ValInAfterDesc") var valInAfterDesc: Double? = 0.0,
    @SerializedName("FlagLot") var flagLot: String? = "",
    @SerializedName("ValConvert") var valConvert: Float = 0f,
    @SerializedName("UnitCode") var unitCode: String? = "",
    var FlagSell: Double? = 0.0,
    var FlagBuy: String? = "",
    var UPBuy: Double? = 0.0,
    var UPSell: Double? = 0.0,
    var ProductStd: String? = "",
    var ProductExpiry: String? = "",
    var ProductQuyCach: String? = "",
    var ProductMnfUrl: String? = "",
    var ProductIntro: String? = "",
    var ProductUserGuide: String? = "",
    var ProductDrawing: String? = "",
    var ProductOrigin: String? = "",
    var CreateDTimeUTC: String? = "",
    var CreateBy: String? = "",
    @SerializedName("FlagActive") var flagActive: String? = "",
    @SerializedName("Remark") var remark: String? = "",
    var Lst_Prd_BOM: ArrayList<Bom>? = arrayListOf(),
    var isChose: Boolean = false
) : Parcelable {
    // Nullable non-string values are preceded by an int flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readLong() else null,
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
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readFloat() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        parcel.readFloat(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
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
        if (parcel.readInt() != 0) parcel.readInt().let { size -> ArrayList<Bom>(size).apply { repeat(size) { add(Bom.CREATOR.createFromParcel(parcel)) } } } else null,
        parcel.readInt() != 0
    ) {
    }

    // Each write here has a matching read in the Parcel constructor at the same position. Adding,
    // removing or reordering a field on only one side shifts every later value and corrupts the
    // rest of the object.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable numbers are written as a presence flag, then the value. For example, orgID 42
        // writes 1 and then 42L, while a null orgID writes only 0, and the reader turns that back
        // into null.
        orgID?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
        parcel.writeString(productCode)
        parcel.writeString(networkID)
        parcel.writeString(ProductLevelSys)
        parcel.writeString(productCodeUser)
        parcel.writeString(BrandCode)
        parcel.writeString(productType)
        parcel.writeString(productGrpCode)
        parcel.writeString(productName)
        parcel.writeString(productNameEN)
        parcel.writeString(ProductBarCode)
        parcel.writeString(ProductCodeNetwork)
        parcel.writeString(productCodeBase)
        parcel.writeString(productCodeRoot)
        parcel.writeString(invCodeInActual)
        parcel.writeString(invCodeInit)
        // A null qty comes back as null, not as the default 1f, because the Parcel constructor
        // passes null explicitly.
        qty?.let { parcel.writeInt(1); parcel.writeFloat(it) } ?: parcel.writeInt(0)
        parcel.writeString(flagSerial)
        uPInDesc?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        valInAfterDesc?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        parcel.writeString(flagLot)
        // valConvert is non-nullable, so it has no flag and is read back with a plain readFloat.
        parcel.writeFloat(valConvert)
        parcel.writeString(unitCode)
        FlagSell?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        parcel.writeString(FlagBuy)
        UPBuy?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        UPSell?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        parcel.writeString(ProductStd)
        parcel.writeString(ProductExpiry)
        parcel.writeString(ProductQuyCach)
        parcel.writeString(ProductMnfUrl)
        parcel.writeString(ProductIntro)
        parcel.writeString(ProductUserGuide)
        parcel.writeString(ProductDrawing)
        parcel.writeString(ProductOrigin)
        parcel.writeString(CreateDTimeUTC)
        parcel.writeString(CreateBy)
        parcel.writeString(flagActive)
        parcel.writeString(remark)
        // The list is written as a flag, then a count, then each element. Two elements give 1, 2
        // and then both elements' fields. The reader sizes the ArrayList from the count and
        // appends each element through Bom.CREATOR, so that type's own write and read must match
        // as well.
        Lst_Prd_BOM?.let { parcel.writeInt(1); parcel.writeInt(it.size); for (bom in it) bom.writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
        // The Boolean travels as 1 or 0, and the reader treats any nonzero int as true. It is the
        // last field, so a new field must go after it on both sides or before it on both.
        parcel.writeInt(if (isChose) 1 else 0)
    }

    // A value of 0 tells the platform the parcel holds no special objects such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // These functions return an empty string in place of null. The matching properties can still
    // be null when read directly.
    fun productCode(): String {
        return productCode ?: ""
    }

    fun productName(): String {
        return productName ?: ""
    }

    fun productCodeUser(): String {
        return productCodeUser ?: ""
    }

    fun productCodeBase(): String {
        return productCodeBase ?: ""
    }

    fun flagSerial(): String {
        return flagSerial ?: ""
    }

    fun flagLot(): String {
        return flagLot ?: ""
    }

    fun productType(): String {
        return productType ?: ""
    }

    // A null price returns 0.0, so callers cannot tell a missing price from a real zero.
    fun priceBuy(): Double {
        return UPBuy?.toDouble() ?: 0.toDouble()
    }

    fun priceSell(): Double {
        return UPSell?.toDouble() ?: 0.toDouble()
    }

    // When Lst_Prd_BOM is null, each call returns a new empty list that is not stored. Items added
    // to it are lost, so set Lst_Prd_BOM first if the product must keep them.
    val boms: ArrayList<Bom> get() {
        return Lst_Prd_BOM ?: ArrayList<Bom>()
    }

    // The platform looks up this companion by its name, CREATOR, to rebuild instances.
    // createFromParcel hands the parcel straight to the Parcel constructor.
    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(parcel)
        }

        /**
         * The array starts filled with nulls, and the caller fills it in.
         */
        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }


}
