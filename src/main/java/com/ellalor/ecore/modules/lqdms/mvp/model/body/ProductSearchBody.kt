/*
 * Mutable paged product search with a recommend flag defaulting to "1".
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

class ProductSearchBody(
    var WAUserCode: String="",
    var FlagRecommend: String?="1",
    var pageIndex:Int=0,
    var pageSize:Int=100,
	var lstProductCode :String="",
    var productGrpCode :String="",
    var Rt_Cols_Mst_Product :String?="*",
    var Rt_Cols_Mst_ProductImages :String?="",
    var Rt_Cols_Mst_ProductFiles :String?="",
    var Rt_Cols_Prd_BOM :String="",
    var Rt_Cols_Prd_Attribute :String?=""

)
