package com.ellalor.ecore.modules.qcontract.mvp.model.response

/**
 * Every property defaults to an empty string, so an instance built with no arguments is valid and
 * fields can be filled in later.
 */
class UpdateAffterApproved(
     var ContractCode: String = "",
     var MST: String = "",
     var ContractType: String = "",
     var ContractTypeName: String = "",
     var ValContract: String = "",
     var ValPaymented: String = "",
     var Remark: String = ""

)
