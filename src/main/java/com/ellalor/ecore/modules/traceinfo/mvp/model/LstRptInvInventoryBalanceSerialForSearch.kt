/*
 * Holds one inventory-balance search record parsed from JSON, mostly as nullable strings with a
 * few Float and Double quantities and prices. Gson fills the fields, and the two accessor
 * functions then give callers non-null text for the image path and the package date.
 */
package com.ellalor.ecore.modules.traceinfo.mvp.model

import com.google.gson.annotations.SerializedName

data class LstRptInvInventoryBalanceSerialForSearch(
    val BrandCode: String? = "",
    val CreateBy: String? = "",
    val CreateDTimeUTC: String? = "",
    val CustomerCode: String? = "",
    val CustomerName: String? = "",
    val FGLotNo: String? = "",
    val FlagActive: String? = "",
    val FlagBuy: String? = "",
    val FlagLot: String? = "",
    val FlagSales: String? = "",
    val FlagSell: String? = "",
    val FlagSerial: String? = "",
    val IDNo: String? = "",
    val InvCode: String? = "",
    val InvInDTime: String? = "",
    val InvOutDTime: String? = "",
    val ListAttribute: String? = "",
    val MnfStandard: String? = "",
    @SerializedName("NetworkID") val networkID: String? = "",
    val OrgID: String? = "",
    val PMType: String? = "",
    val PackageDate: String? = "",
    val PrintDTime: String? = "",
    val ProductBarCode: String? = "",
    val ProductCode: String? = "",
    val ProductCodeBase: String? = "",
    val ProductCodeNetwork: String? = "",
    val ProductCodeRoot: String? = "",
    @SerializedName("ProductCodeUser") val productCodeUser: String? = "",
    val ProductComponents: String? = "",
    val ProductDelType: String? = "",
    val ProductDesc: String? = "",
    val ProductDrawing: String? = "",
    val ProductExpiry: String? = "",
    val ProductFilePathList: String? = "",
    val ProductGrpCode: String? = "",
    val ProductImagePath: String? = "",
    val ProductImagePathList: String? = "",
    @SerializedName("ProductIntro") val productIntro: String? = "",
    val ProductIntroduction: String? = "",
    val ProductLevelSys: String? = "",
    val ProductMnfUrl: String? = "",
    @SerializedName("ProductName") val productName: String? = "",
    val ProductNameEN: String? = "",
    val ProductOrigin: String? = "",
    val ProductQuyCach: String? = "",
    val ProductStd: String? = "",
    val ProductStorage: String? = "",
    val ProductStyle: String? = "",
    val ProductType: String? = "",
    val ProductUserGuide: String? = "",
    val ProductionBatch: String? = "",
    val QtyEffSt: Float? = 0f,
    val QtyMaxSt: Float? = 0f,
    val QtyMinSt: Float? = 0f,
    val Remark: String? = "",
    val SecretNo: String? = "",
    val UPBuy: Double? = 0.00,
    val UPSell: Double? = 0.00,
    val UnitCode: String? = "",
    val UrlProduct: String? = "",
    @SerializedName("UserKCS") val userKCS: String? = "",
    val ValConvert: Double? = 0.00,
    @SerializedName("WarrantyDateStart") val warrantyDateStart: String? = "",
    val mnnt_NNTFullName: String? = "",
    val mnnt_Website: String? = "",
    val mnnt_NNTAddress: String? = "",
    val mnnt_NNTPhone: String? = "",
    @SerializedName("ProductionDate") val productionDate: String? = "",
    @SerializedName("ShiftInCode") val shiftInCode: String? = "",
    @SerializedName("ProductionLotNo") val productionLotNo: String? = "",
    @SerializedName("FlagPIN") val flagPIN: String? = ""
) {
    // Turns a null ProductImagePath into an empty string, so a record whose JSON had
    // "ProductImagePath": null yields "" here. Any other value, empty or not, comes back
    // unchanged.
    fun productImagePath(): String {
        return ProductImagePath ?: ""
    }

    // Applies the same null-to-empty rule to PackageDate, which is kept as raw text with no date
    // parsing.
    fun packageDate(): String {
        return PackageDate ?: ""
    }
}
