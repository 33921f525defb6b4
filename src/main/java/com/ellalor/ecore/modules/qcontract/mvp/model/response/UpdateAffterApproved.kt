/*
 * Holds the contract fields for Gson, keyed by capitalised JSON names, with MST exposed as
 * taxCode. Every property is a mutable String that defaults to empty, so an instance can be
 * created without arguments and filled in afterwards.
 */
package com.ellalor.ecore.modules.qcontract.mvp.model.response

import com.google.gson.annotations.SerializedName

class UpdateAffterApproved(
     @SerializedName("ContractCode") var contractCode: String = "",
     @SerializedName("MST") var taxCode: String = "",
     @SerializedName("ContractType") var contractType: String = "",
     @SerializedName("ContractTypeName") var contractTypeName: String = "",
     @SerializedName("ValContract") var valContract: String = "",
     @SerializedName("ValPaymented") var valPaymented: String = "",
     @SerializedName("Remark") var remark: String = ""

)
