/*
 * Holds a sales order's invoice details; without annotations, Gson maps JSON keys to these exact
 * property names.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

data class OrderSOInvoice(
    var ContactEmail:String? = "",
    var MST:String? = "",
    var NMHFullName:String? = "",
    var NNTAddress:String? = "",
    var NNTFullName:String? = "",
    var OrderSONoSys:String? = "",
    var PmtMethodType:String? = "",
    var NetworkID:Long? = 0,
    var OrgID:Long? = 0)
