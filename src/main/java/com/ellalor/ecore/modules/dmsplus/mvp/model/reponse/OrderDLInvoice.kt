/*
 * Carries invoice details for one order: contact email, tax and name fields, address, payment
 * method type, and network and organisation IDs.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

/**
 * Every property is nullable, so callers must still check for null even though a freshly
 * constructed instance holds empty strings and zeros.
 */
data class OrderDLInvoice (
        var ContactEmail: String? ="",
        var MST: String?="",
        var NMHFullName: String?="",
        var NNTAddress: String?="",
        var NNTFullName: String?="",
        var OrderDLNoSys: String?="",
        var PmtMethodType: String?="",
        var NetworkID: Long? =0L,
        var OrgID: Long? =0L




)
