/*
 * Holds one customer record as mutable, nullable properties, and pairs most of them with an
 * accessor that turns null into a neutral default ("" for text, 0L for numbers, false for the
 * flag). Callers can read the raw nullable property when null matters, or the accessor when it
 * doesn't.
 */
package com.ellalor.ecore.modules.customer.mvp.model.response

/**
 * Being a data class, equals, hashCode, copy and toString use every constructor property; because
 * all are var, changing one after the instance is stored in a hash-based set or map changes its
 * hash code.
 */
data class Customer(
    var Id: Long?=null,
    var CustomerCode: String?="",
    var AccountId: Long?=0,
    var OrgId: Long?=0,
    var LastTicketId: Long?=0,
    var TypeId: Long?=0,
    var Type2Id: Long?=0,
    var TypeName: String?="",
    var Type2Name: String?="",
    var SourceId: Long?=0,
    var Name: String?="",
    var Address: String?="",
    var Email: String?="",
    var Phone: String?="",
    var Fax: String?="",
    var BankNumber: String?="",
    var BankName: String?="",
    var ContactName: String?="",
    var ContactPhone: String?="",
    var ContactEmail: String?="",
    var ContactBirth: String?="",
    var ContactDate: String?="",
    var ContactNote: String?="",
    var Region: String?="",
    var Province: String?="",
    var District: String?="",
    var Country: String?="",
    var ZipCode: String?="",
    var PaperId: String?="",
    var PaperType: String?="",
    var RefCode: String?="",
    var Remark: String?="",
    var PIC: String?="",
    var Detail: String?="",
    var CreateUser: Long?=0,
    var Enabled: Boolean?=false
) {
    /**
     * Id is the one property that defaults to null, so Customer() returns 0 here; through this
     * method a missing id and an explicit 0 look the same.
     */
    fun id() : Long {return this.Id ?:0L }
    /**
     * A null set after construction reads as "", the same as the constructor default, so an empty
     * result does not tell whether a value was ever assigned.
     */
    fun customerCode() : String {return this.CustomerCode ?:"" }
    fun accountId() : Long {return this.AccountId ?:0L }
    fun lastTicketId() : Long {return this.LastTicketId ?:0L }
    fun typeId() : Long {return this.TypeId ?:0L }
    fun type2Id() : Long {return this.Type2Id ?:0L }
    fun typeName() : String {return this.TypeName ?:"" }
    fun type2Name() : String {return this.Type2Name ?:"" }
    fun sourceId() : Long {return this.SourceId ?:0L }
    fun name() : String {return this.Name ?:"" }
    fun address() : String {return this.Address ?:"" }
    fun phone() : String {return this.Phone ?:"" }
    fun email() : String {return this.Email ?:"" }
    fun fax() : String {return this.Fax ?:"" }
    fun bankNumber() : String {return this.BankNumber ?:"" }
    fun bankName() : String {return this.BankName ?:"" }
    fun contactName() : String {return this.ContactName ?:"" }
    fun contactPhone() : String {return this.ContactPhone ?:"" }
    fun contactEmail() : String {return this.ContactEmail ?:"" }
    fun contactBirth() : String {return this.ContactBirth ?:"" }
    fun contactDate() : String {return this.ContactDate ?:"" }
    fun contactNote() : String {return this.ContactNote ?:"" }
    fun region() : String {return this.Region ?:"" }
    fun province() : String {return this.Province ?:"" }
    fun district() : String {return this.District ?:"" }
    fun country() : String {return this.Country ?:"" }
    fun zipCode() : String {return this.ZipCode ?:"" }
    fun paperId() : String {return this.PaperId ?:"" }
    fun paperType() : String {return this.PaperType ?:"" }
    fun refCode() : String {return this.RefCode ?:"" }
    fun remark() : String {return this.Remark ?:"" }
    fun pIC() : String {return this.PIC ?:"" }
    fun detail() : String {return this.Detail ?:""}
    fun createUser() :  Long{return this.CreateUser ?:0L }
    /**
     * A null Enabled reads as false, so a customer whose flag is unknown looks the same as a
     * disabled one to callers of this method.
     */
    fun enabled() :  Boolean{return this.Enabled ?:false }
}
