/*
 * Holds one invoice record as mutable, nullable properties that default to empty strings or zero.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

/**
 * Because every property has a default, an instance can be built with no arguments and filled in
 * later.
 */
data class OrderSRInvoice (
    var ContactEmail: String? = "",
    var MST: String? = "",
    var NMHFullName: String? = "" ,
    var NNTAddress: String? = "",
    var NNTFullName: String? = "",
    var OrderSRNoSys: String? = "",
    var PmtMethodType: String? = "",
    var NetworkID: Long? = 0,
    var OrgID: Long? = 0
        )
