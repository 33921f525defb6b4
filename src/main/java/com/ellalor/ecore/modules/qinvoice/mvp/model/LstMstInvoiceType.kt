/*
 * One invoice type row whose text fields are nullable with empty-string defaults.
 */
package com.ellalor.ecore.modules.qinvoice.mvp.model

data class LstMstInvoiceType(
    val FlagActive: String?="",
    val InvoiceType: String? = "",
    val InvoiceTypeName: String? = "",
    val LogLUBy: String? = "",
    val LogLUDTimeUTC: String? = "",
    val NetworkID: String? = "",
    val Remark: String? = "",
    val TTType: String? = ""
    //local
    , var isChose: Boolean = false
)
