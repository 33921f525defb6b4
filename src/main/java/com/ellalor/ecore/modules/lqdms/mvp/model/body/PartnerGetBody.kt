package com.ellalor.ecore.modules.lqdms.mvp.model.body

/**
 * Unlike OrderTypeSearchBody, orgIDSearch here is a String; both "*" column lists return every
 * column.
 */
class PartnerGetBody(
    var WAUserCode: String = "",
    var pageIndex: Int = 0,
    var pageSize: Int = 20,
    var customerCodeSysPartner: String = "",
    var customerCodeSys_UserLogin: String = "",
    var orgIDSearch: String = "",
    var Rt_Cols_Mst_Partner: String = "*",
    var Rt_Cols_Mst_PartnerInGroup: String = "*"
)
