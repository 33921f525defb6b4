/*
 * Holds mutable, nullable customer filter, keyword and paging fields, each defaulting to an empty
 * string or zero.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.body

class DmsCustomerGetBody (
    var WAUserCode: String? = "",
    var customerType: String? = "",
    var flagCustomer: String? = "",
    var pageIndex: Int? = 0,
    var pageSize: Int? = 0,
    var customerKeyword: String? = ""
)
