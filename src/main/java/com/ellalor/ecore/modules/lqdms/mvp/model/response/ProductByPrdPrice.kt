/*
 * Holds one product record with its codes, flags, stock quantities and buy and sell prices, each
 * field nullable with an empty or zero default, plus two mutable flags; the methods give null-free
 * views of the code, name and sell price.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

/**
 * Defaults apply only when an argument is omitted, so an explicit null is kept, which is why the
 * methods below fall back. Since isChose and isQcontracQinvoice are constructor properties,
 * changing them changes equals and hashCode.
 */
data class ProductByPrdPrice(
    val BrandCode: String? = "",
    val CreateBy: String? = "",
    val CreateDTimeUTC: String? = "",
    val FlagActive: String? = "",
    val FlagBuy: String? = "",
    val FlagLot: String? = "",
    val FlagSell: String? = "",
    val FlagSerial: String? = "",
    val LUBy: String? = "",
    val LUDTimeUTC: String? = "",
    val LogLUBy: String? = "",
    val LogLUDTimeUTC: String? = "",
    val NetworkID: Long? = 0,
    val OrgID: Long? = 0,
    val ProductBarCode: String? = "",
    val ProductCode: String? = "",
    val ProductCodeBase: String? = "",
    val ProductCodeNetwork: String? = "",
    val ProductCodeRoot: String? = "",
    val ProductCodeUser: String? = "",
    val ProductDelType: String? = "",
    val ProductDrawing: String? = "",
    val ProductExpiry: String? = "",
    val ProductFilePathList: String? = "",
    val ProductGrpCode: String? = "",
    val ProductImagePathList: String? = "",
    val ProductIntro: String? = "",
    val ProductLevelSys: String? = "",
    val ProductMnfUrl: String? = "",
    val ProductName: String? = "",
    val ProductNameEN: String? = "",
    val ProductOrigin: String? = "",
    val ProductQuyCach: String? = "",
    val ProductStd: String? = "",
    val ProductThumbnail: String? = "",
    val ProductType: String? = "",
    val ProductUserGuide: String? = "",
    val QtyEffSt: Float? = 0f,
    val QtyMaxSt: Float? = 0f,
    val QtyMinSt: Float? = 0f,
    val Remark: String? = "",
    val Thumbnail: String? = "",
    val UPBuy: Double? = 0.0,
    val UPSell: Double? = 0.0,
    val UnitCode: String? = "",
    val VATRateCode: String? = "",
    val ValConvert: Float? = 0f,
    val mvat_VATRate: String? = "",
    var isChose: Boolean = false,
    var isQcontracQinvoice: Boolean = false

){
    fun productCode(): String {
        // The smart cast from String? to String works because ProductCode is a val.
        return if (ProductCode == null){
            ""
        } else{
            ProductCode
        }
    }

    fun productName(): String {
        return if (ProductName == null){
            ""
        } else{
            ProductName
        }
    }

    fun priceSell(): Double {
        // A null UPSell gives 0.0, the same as the default, so a missing price reads as zero.
        return if (UPSell == null){
            0.0
        } else{
            UPSell
        }
    }
}
