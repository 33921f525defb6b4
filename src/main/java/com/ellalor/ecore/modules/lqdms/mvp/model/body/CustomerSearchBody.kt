/*
 * Gathers customer search filters, paging values and column-selection strings into one mutable
 * object whose properties all have defaults.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

/**
 * Only the phone, email, source and column-selection fields are nullable, so only they may later
 * be set to null; every default is non-null.
 */
class CustomerSearchBody(
    var WAUserCode: String = "",
    var customerKeyword: String = "",
    var customerCode: String = "",
    var customerName: String = "",
    var mst: String = "",
    var customerPhoneNo: String? = "",
    var customerMobilePhone: String? = "",
    var customerEmail: String? = "",
    var contactPhone: String? = "",
    var contactEmail: String? = "",
    var areaCode: String = "",
    var customerType: String = "",
    var customerGrpCode: String = "",
    var saleManCode: String = "",
    var customerSource: String? = "",
    var pageIndex: Int = 0,
    var pageSize: Int = 100,
    var Rt_Cols_Mst_Customer: String? = "*",
    var Rt_Cols_Mst_CustomerInCustomerGroup: String? = "*",
    var Rt_Cols_Mst_CustomerInSaleman: String? = "*",
    var Rt_Cols_UserOwner_Customer: String? = "",
)
