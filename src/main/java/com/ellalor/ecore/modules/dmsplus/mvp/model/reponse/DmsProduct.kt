package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import android.os.Parcel
import android.os.Parcelable
import com.ellalor.ecore.modules.etem.mvp.model.response.ProductImage

/**
 * Every constructor parameter has a default, so the server response can omit fields; string fields
 * may still end up null when null is passed explicitly or read back from a parcel.
 */
class DmsProduct(
    var OrgID: String? = "",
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
    val ProductIntro: String? = "",
    val ProductUserGuide: String? = "",
    val ProductDrawing: String? = "",
    val ProductStd: String? = "",
    val ProductQuyCach: String? = "",
    var FlagSerial: String? = "",
    var FlagLot: String? = "",
    var ValConvert: Float = 0f,
    var UnitCode: String? = "",
    var FlagSell: String? = "",
    var FlagBuy: String? = "",
    var UPBuy: Double? = 0.0,
    var UPSell: Double? = 0.0,
    var VATRateCode: String? = "VAT0",
    var mvat_VATRate: Float? = 0f,

    var Qty: Float = 1f,
    var Thumbnail: String? = "",
    var ProductThumbnail: String? = "",
    val Lst_Mst_ProductImages: ArrayList<ProductImage> = arrayListOf(),
    val Lst_Prd_BOM: ArrayList<DmsProductBom>? = arrayListOf(),
    val Remark: String? = "",
    var isQcontracQinvoice: Boolean = false,
    var isChose: Boolean = false


) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(OrgID)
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
        parcel.writeString(ProductIntro)
        parcel.writeString(ProductUserGuide)
        parcel.writeString(ProductDrawing)
        parcel.writeString(ProductStd)
        parcel.writeString(ProductQuyCach)
        parcel.writeString(FlagSerial)
        parcel.writeString(FlagLot)
        parcel.writeFloat(ValConvert)
        parcel.writeString(UnitCode)
        parcel.writeString(FlagSell)
        parcel.writeString(FlagBuy)
        // Nullable values are preceded by a presence flag
        val upBuy = UPBuy
        // A nonzero int means a value follows; createFromParcel reads the double only in that
        // case, so a null price survives the round trip instead of becoming 0.0.
        if (upBuy != null) {
            parcel.writeInt(1)
            parcel.writeDouble(upBuy)
        } else {
            parcel.writeInt(0)
        }
        val upSell = UPSell
        if (upSell != null) {
            parcel.writeInt(1)
            parcel.writeDouble(upSell)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(VATRateCode)
        val vatRate = mvat_VATRate
        if (vatRate != null) {
            parcel.writeInt(1)
            parcel.writeFloat(vatRate)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeFloat(Qty)
        parcel.writeString(Thumbnail)
        parcel.writeString(ProductThumbnail)
        // The image list is non-null, so it is written as a bare count followed by each element,
        // with no presence flag, unlike the BOM list below.
        parcel.writeInt(Lst_Mst_ProductImages.size)
        for (image in Lst_Mst_ProductImages) {
            // Each image writes its own fields inline, and createFromParcel reads them back
            // through ProductImage.CREATOR in the same sequence.
            image.writeToParcel(parcel, 0)
        }

        if (Lst_Prd_BOM != null) {
            parcel.writeInt(1)
            parcel.writeInt(Lst_Prd_BOM.size)
            for (bom in Lst_Prd_BOM) {
                bom.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(Remark)
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any nonzero value
        // as true.
        parcel.writeInt(if (isQcontracQinvoice) 1 else 0)
        parcel.writeInt(if (isChose) 1 else 0)
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Accessors of this form return an empty string in place of null, so callers need no null
     * checks.
     */
    fun productCode(): String {
        return ProductCode ?: ""
    }

    fun productName(): String {
        return ProductName ?: ""
    }

    fun productCodeUser(): String {
        return ProductCodeUser ?: ""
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
     * A missing price reads as 0.0, so an absent price and a zero price look the same to callers.
     */
    fun priceBuy(): Double {
        return UPBuy ?: 0.0
    }

    fun priceSell(): Double {
        return UPSell ?: 0.0
    }

    fun productIntro(): String {
        return ProductIntro ?: ""
    }

    fun productDrawing(): String {
        return ProductDrawing ?: ""
    }

    fun productUserGuide(): String {
        return ProductUserGuide ?: ""
    }

    fun productStd(): String {
        return ProductStd ?: ""
    }

    fun productQuyCach(): String {
        return ProductQuyCach ?: ""
    }

    /**
     * Returns a fresh empty list when the BOM list is null; items added to that list are not
     * stored on the product.
     */
    fun getBomProduct(): ArrayList<DmsProductBom> {
        return Lst_Prd_BOM ?: arrayListOf()
    }


    companion object CREATOR : Parcelable.Creator<DmsProduct> {
        /**
         * Fields are read positionally in exactly the order writeToParcel emits them, so adding,
         * removing or reordering a field must change both methods together or every later value is
         * misread.
         */
        override fun createFromParcel(parcel: Parcel): DmsProduct {
            return DmsProduct(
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
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readFloat() else null,
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { size ->
                    ArrayList<ProductImage>(size).apply {
                        // Reads exactly size images; a count that does not match what was written
                        // would shift every field after the list.
                        repeat(size) { add(ProductImage.CREATOR.createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() != 0) {
                    parcel.readInt().let { size ->
                        ArrayList<DmsProductBom>(size).apply {
                            // BOM entries are decoded by DmsProductBom.CREATOR, which must consume
                            // exactly what DmsProductBom.writeToParcel produced.
                            repeat(size) { add(DmsProductBom.CREATOR.createFromParcel(parcel)) }
                        }
                    }
                } else null,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DmsProduct?> {
            return arrayOfNulls(size)
        }
    }
}
