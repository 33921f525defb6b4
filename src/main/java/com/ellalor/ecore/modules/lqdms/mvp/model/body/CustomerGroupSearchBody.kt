/*
 * Customer group search parameters; only the image and member Rt_Cols fields are nullable, and
 * they default to empty strings.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

class CustomerGroupSearchBody (
    var WAUserCode: String = "",
    var pageIndex: Int = 0,
    var pageSize: Int = 100,
    var Rt_Cols_Mst_CustomerGroup: String = "*",
    var Rt_Cols_Mst_CustomerGroupImages: String? = "",
    var Rt_Cols_Mst_CustomerInCustomerGroup: String? = "",
    var customerGrpCode: String = "")
