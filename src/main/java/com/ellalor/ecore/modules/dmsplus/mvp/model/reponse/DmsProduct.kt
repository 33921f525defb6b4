/*
 * Holds one product record that Gson fills from JSON and that travels between Android components
 * as a Parcelable. Gson matches annotated fields by their SerializedName keys and the rest by
 * property name. writeToParcel writes every field in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order, passing them to the constructor by
 * position, so the two lists must always change together. The accessor functions give callers
 * non-null fallbacks for the nullable fields.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import com.ellalor.ecore.modules.etem.mvp.model.response.ProductImage

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor; a
 * product built without a value starts with qty 1, VATRateCode "VAT0" and empty lists.
 */
class DmsProduct(
    @SerializedName("OrgID") var orgID: String? = "",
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
    @SerializedName("ProductIntro") val productIntro: String? = "",
    val ProductUserGuide: String? = "",
    val ProductDrawing: String? = "",
    val ProductStd: String? = "",
    val ProductQuyCach: String? = "",
    @SerializedName("FlagSerial") var flagSerial: String? = "",
    @SerializedName("FlagLot") var flagLot: String? = "",
    @SerializedName("ValConvert") var valConvert: Float = 0f,
    @SerializedName("UnitCode") var unitCode: String? = "",
    @SerializedName("FlagSell") var flagSell: String? = "",
    @SerializedName("FlagBuy") var flagBuy: String? = "",
    var UPBuy: Double? = 0.0,
    var UPSell: Double? = 0.0,
    var VATRateCode: String? = "VAT0",
    var mvat_VATRate: Float? = 0f,

    @SerializedName("Qty") var qty: Float = 1f,
    var Thumbnail: String? = "",
    @SerializedName("ProductThumbnail") var productThumbnail: String? = "",
    val Lst_Mst_ProductImages: ArrayList<ProductImage> = arrayListOf(),
    val Lst_Prd_BOM: ArrayList<DmsProductBom>? = arrayListOf(),
    @SerializedName("Remark") val remark: String? = "",
    var isQcontracQinvoice: Boolean = false,
    var isChose: Boolean = false


) : Parcelable {

    // The flags argument is not used here; nested items are always written with flags 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orgID)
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
        parcel.writeString(productIntro)
        parcel.writeString(ProductUserGuide)
        parcel.writeString(ProductDrawing)
        parcel.writeString(ProductStd)
        parcel.writeString(ProductQuyCach)
        parcel.writeString(flagSerial)
        parcel.writeString(flagLot)
        // valConvert is a non-null Float, so it is written directly with no presence flag, unlike
        // UPBuy, UPSell and mvat_VATRate below.
        parcel.writeFloat(valConvert)
        parcel.writeString(unitCode)
        parcel.writeString(flagSell)
        parcel.writeString(flagBuy)
        // Nullable values are preceded by a presence flag
        val upBuy = UPBuy
        // For example, UPBuy = 12.5 writes 1 and then 12.5, while a null UPBuy writes only 0,
        // which the reader turns back into null without reading a double.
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
        // writeString accepts null itself, so string fields need no presence flag.
        parcel.writeString(VATRateCode)
        val vatRate = mvat_VATRate
        if (vatRate != null) {
            parcel.writeInt(1)
            parcel.writeFloat(vatRate)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeFloat(qty)
        parcel.writeString(Thumbnail)
        parcel.writeString(productThumbnail)
        // The image list is non-null, so only its size comes first, then each image writes itself;
        // the reader rebuilds them with ProductImage.CREATOR, so ProductImage's own write and read
        // order must also agree.
        parcel.writeInt(Lst_Mst_ProductImages.size)
        for (image in Lst_Mst_ProductImages) {
            image.writeToParcel(parcel, 0)
        }

        // A null BOM list writes a single 0, while an empty list writes 1 and then a size of 0, so
        // after reading, null and empty stay distinct.
        if (Lst_Prd_BOM != null) {
            parcel.writeInt(1)
            parcel.writeInt(Lst_Prd_BOM.size)
            for (bom in Lst_Prd_BOM) {
                bom.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(remark)
        // Booleans are stored as 1 or 0 and read back as "not equal to 0".
        parcel.writeInt(if (isQcontracQinvoice) 1 else 0)
        parcel.writeInt(if (isChose) 1 else 0)
    }

    // Returning 0 declares that the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // These accessors return "" in place of null, so callers can use the text without null checks.
    fun productCode(): String {
        return productCode ?: ""
    }

    fun productName(): String {
        return productName ?: ""
    }

    fun productCodeUser(): String {
        return productCodeUser ?: ""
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

    // A missing price reads as 0.0, which callers cannot tell apart from a real zero price.
    fun priceBuy(): Double {
        return UPBuy ?: 0.0
    }

    fun priceSell(): Double {
        return UPSell ?: 0.0
    }

    fun productIntro(): String {
        return productIntro ?: ""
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

    // When the list is null, a new empty list is returned but not stored, so adding to it leaves
    // the product unchanged; otherwise the product's own list is returned and changes to it are
    // shared.
    fun getBomProduct(): ArrayList<DmsProductBom> {
        return Lst_Prd_BOM ?: arrayListOf()
    }


    // The companion is named CREATOR, which gives Android the static creator it looks up when
    // unparcelling this class.
    companion object CREATOR : Parcelable.Creator<DmsProduct> {
        override fun createFromParcel(parcel: Parcel): DmsProduct {
            // Each read fills the next constructor parameter by position, so one missing or
            // reordered read shifts every later value into the wrong field.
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
                        // Reads exactly size images, matching the count written before them.
                        repeat(size) { add(ProductImage.CREATOR.createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() != 0) {
                    // The inner size is read only when the presence flag was nonzero, mirroring
                    // the writer.
                    parcel.readInt().let { size ->
                        ArrayList<DmsProductBom>(size).apply {
                            repeat(size) { add(DmsProductBom.CREATOR.createFromParcel(parcel)) }
                        }
                    }
                } else null,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls of the requested length, as the Parcelable.Creator contract
         * requires.
         */
        override fun newArray(size: Int): Array<DmsProduct?> {
            return arrayOfNulls(size)
        }
    }
}
