/*
 * Commission policy query filters; pageSize defaults to 1, where the area and group bodies default
 * to 100.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

class CommissionPolicyGetBody(
    var WAUserCode: String = "",
    var customerCodeSys: String = "",
    var orderType: String = "",
    var cmsPolicyStatus: String = "",
    var pageIndex: Int = 0,
    var pageSize: Int = 1
)
