/*
 * Holds one product record as nullable fields, each defaulting to an empty string, zero or an
 * empty list, so a field left out at construction is non-null unless null is passed explicitly.
 * Three accessor methods turn a null field into a fixed non-null fallback for callers.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

import java.util.ArrayList

/**
 * As a data class, its equality, hashCode and copy cover every constructor field, including the
 * lists.
 */
data class MstProduct (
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
        val ListOfPrdDynamicFieldValue: String? = "",
        val LogLUBy: String? = "",
        val LogLUDTimeUTC: String? = "",
        val Lst_Mst_ProductFiles: ArrayList<Any>? = ArrayList(),
        val Lst_Mst_ProductImages: ArrayList<ProductImage>? = ArrayList(),
        val Lst_Prd_Attribute: ArrayList<Any>? = ArrayList(),
        val Lst_Prd_BOM: ArrayList<Any>? = ArrayList(),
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
        val ProductType: String? = "",
        val ProductUserGuide: String? = "",
        val QtyEffSt: Float? = 0F,
        val QtyMaxSt: Float? = 0F,
        val QtyMinSt: Float? = 0F,
        val Remark: String? = "",
        val Thumbnail: String? = "",
        val UPBuy: Long? = 0,
        val UPSell: Long? = 0,
        val UnitCode: String? = "",
        val ValConvert: Float? = 0F
) {
        // Returns the empty string when ProductCodeUser is null, so callers can compare or display
        // it without a null check.
        fun productCodeUser(): String = this.ProductCodeUser ?: ""
        // Uses the same null-to-empty fallback as productCodeUser, here for ProductName.
        fun productName(): String = this.ProductName ?: ""
        // Falls back to 1 rather than 0, so only an explicit null yields 1, since the constructor
        // default is 0. For example, null gives 1F and 2.5F gives 2.5F.
        fun valConvert(): Float = this.ValConvert?.toFloat() ?: 1F
}
