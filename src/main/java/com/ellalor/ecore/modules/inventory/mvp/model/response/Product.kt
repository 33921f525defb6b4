package com.ellalor.ecore.modules.inventory.mvp.model.response

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable DTO whose field order is the wire format: the parcel constructor reads fields in
 * exactly the order writeToParcel writes them, so adding, removing or reordering a property means
 * editing both places identically or every later field is misread.
 */
data class Product(
    var OrgID: Long? = 0,
    var ProductCode: String? = "",
    var NetworkID: String? = "",
    var ProductLevelSys: String? = "",
    var ProductCodeUser: String? = "",
    var BrandCode: String? = "",
    var ProductType: String? = "",
    var ProductGrpCode: String? = "",
    var ProductName: String? = "",
    var ProductNameEN: String? = "",
    var ProductBarCode: String? = "",
    var ProductCodeNetwork: String? = "",
    var ProductCodeBase: String? = "",
    var ProductCodeRoot: String? = "",
    var InvCodeInActual: String? = "",
    var InvCodeInit: String? = "",
    var Qty: Float? = 1f,
    var FlagSerial: String? = "",
    var UPInDesc: Double? = 0.0,
    var ValInAfterDesc: Double? = 0.0,
    var FlagLot: String? = "",
    var ValConvert: Float = 0f,
    var UnitCode: String? = "",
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
    var FlagActive: String? = "",
    var Remark: String? = "",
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
        if (parcel.readInt() != 0) parcel.readInt().let { size -> ArrayList<Bom>(size).apply { repeat(size) { add(Bom.createFromParcel(parcel)) } } } else null,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable numbers get an int flag first because Parcel has no null for primitives: a null
        // OrgID writes just 0, a value writes 1 and then the long.
        OrgID?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
        // writeString carries null itself, so nullable strings need no flag and a null ProductCode
        // reads back as null rather than "".
        parcel.writeString(ProductCode)
        parcel.writeString(NetworkID)
        parcel.writeString(ProductLevelSys)
        parcel.writeString(ProductCodeUser)
        parcel.writeString(BrandCode)
        parcel.writeString(ProductType)
        parcel.writeString(ProductGrpCode)
        parcel.writeString(ProductName)
        parcel.writeString(ProductNameEN)
        parcel.writeString(ProductBarCode)
        parcel.writeString(ProductCodeNetwork)
        parcel.writeString(ProductCodeBase)
        parcel.writeString(ProductCodeRoot)
        parcel.writeString(InvCodeInActual)
        parcel.writeString(InvCodeInit)
        Qty?.let { parcel.writeInt(1); parcel.writeFloat(it) } ?: parcel.writeInt(0)
        parcel.writeString(FlagSerial)
        UPInDesc?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        ValInAfterDesc?.let { parcel.writeInt(1); parcel.writeDouble(it) } ?: parcel.writeInt(0)
        parcel.writeString(FlagLot)
        // ValConvert is non-nullable, so it is written bare with no presence flag, unlike the
        // nullable Float and Double fields around it.
        parcel.writeFloat(ValConvert)
        parcel.writeString(UnitCode)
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
        parcel.writeString(FlagActive)
        parcel.writeString(Remark)
        // The BOM list goes out as a presence flag, then its size, then each Bom in sequence; the
        // reader rebuilds it with Bom.createFromParcel, so Bom's own read and write order must
        // also match. A null list writes only 0 and comes back null, while an empty list writes 1
        // and 0 and comes back empty.
        Lst_Prd_BOM?.let { parcel.writeInt(1); parcel.writeInt(it.size); for (bom in it) bom.writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
        // A Boolean is sent as an int, 1 for true and 0 for false; the reader treats any non-zero
        // value as true.
        parcel.writeInt(if (isChose) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun productCode(): String {
        return ProductCode ?: ""
    }

    fun productName(): String {
        return ProductName ?: ""
    }

    fun productCodeUser(): String {
        return ProductCodeUser ?: ""
    }

    fun productCodeBase(): String {
        return ProductCodeBase ?: ""
    }

    fun flagSerial(): String {
        return FlagSerial ?: ""
    }

    fun flagLot(): String {
        return FlagLot ?: ""
    }

    fun productType(): String {
        return ProductType ?: ""
    }

    /**
     * A null price yields 0.0, so callers cannot tell a missing price from a zero one.
     */
    fun priceBuy(): Double {
        return UPBuy?.toDouble() ?: 0.toDouble()
    }

    fun priceSell(): Double {
        return UPSell?.toDouble() ?: 0.toDouble()
    }

    /**
     * A null list yields a new empty list that is not stored, so items added to it are lost; a
     * non-null list is returned as the same instance.
     */
    fun getBoms(): ArrayList<Bom> {
        return Lst_Prd_BOM ?: ArrayList<Bom>()
    }

    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            return Product(parcel)
        }

        /**
         * Slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }


}
