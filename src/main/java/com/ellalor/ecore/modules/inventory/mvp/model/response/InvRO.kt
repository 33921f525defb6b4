package com.ellalor.ecore.modules.inventory.mvp.model.response

/**
 * Fields have no defaults and may be null, so callers must null-check each one.
 */
class InvRO(
    var RONoSys: String?,
    var NetworkID: String?,
    var OrgID: String?,
    var RONo: String?,
    var NNTFullName: String?,
    var NNTAddress: String?,
    var CustomerCodeSys: String?,
    var CustomerCode: String?,
    var CustomerName: String?,
    var CustomerMobilePhone:String?
)
