/*
 * Carries payment filter fields and paging values. Every field is nullable, with the text fields
 * defaulting to an empty string and the two paging fields to 0.
 */
package com.ellalor.ecore.modules.dmsplus_payment.mvp.model.body

class PaymentGetBody (
    var WAUserCode:String?="",
    var pmtOrdNoSys:String?="",
    var orderNoSys:String?="",
    var pmtStatus:String?="",
    var fromCreateDate:String?="",
    var toCreateDate:String?="",
    var fromApproveDate:String?="",
    var toApproveDate:String?="",
    var apprDTimeUTC:String?="",
    var processDTimeUTC:String?="",
    var pageIndex:Int?=0,
    var pageSize:Int?=0
){}
