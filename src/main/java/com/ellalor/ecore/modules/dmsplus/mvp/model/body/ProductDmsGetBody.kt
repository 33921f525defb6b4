/*
 * Holds mutable product filter and paging fields, which are nullable and default to an empty
 * string or zero.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.body

/**
 * Unlike the filter fields, the five Rt_Cols_ fields are non-nullable: they can be set back to an
 * empty string but never to null.
 */
class ProductDmsGetBody(
    var WAUserCode: String? = "",
    var productCode: String? = "",
    var productKeyword: String? = "",
    var productCodeUser: String? = "",
    var productType: String? = "",
    var productGrpCode: String? = "",
    var pageIndex: Int? = 0,
    var pageSize: Int? = 0,
    var Rt_Cols_Mst_Product: String = "",
    var Rt_Cols_Mst_ProductImages: String = "",
    var Rt_Cols_Mst_ProductFiles: String = "",
    var Rt_Cols_Prd_BOM: String = "",
    var Rt_Cols_Prd_Attribute: String = ""
)
