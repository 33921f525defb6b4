/*
 * Holds a paged price-list query built from a user code, page index and size (0 and 100 by
 * default), five filter lists and one price record.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

data class PrdPriceLQDmsGetBody(
        var WAUserCode: String="",
        var pageIndex:Int=0,
        var pageSize:Int=100,
        var Lst_Mst_Partner_Group: ArrayList<PartnerGroupPrdPrice>? =ArrayList(),
        var Lst_Mst_OrderType: ArrayList<OrderTypePrdPrice>? =ArrayList(),
        var Lst_Mst_Org: ArrayList<OrgPrdPrice>? = ArrayList(),
        var Lst_Mst_Product: ArrayList<MstProductPrdPrice>? = ArrayList(),
        var Lst_Sys_User: ArrayList<SysUserPrdPrice>? = ArrayList(),
        var Mst_PrdPrice: MstPrdPrice? = MstPrdPrice()

)
