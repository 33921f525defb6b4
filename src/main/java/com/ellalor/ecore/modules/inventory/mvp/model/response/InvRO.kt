/*
 * Holds one RO header row: RO numbers, NNT name and address, and customer codes, name and phone;
 * every field is nullable and mutable.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

class InvRO(
    var RONoSys: String?,
    var NetworkID: String?,
    var OrgID: String?,
    var RONo: String?,
    var NNTFullName: String?,
    var NNTAddress: String?,
    @SerializedName("CustomerCodeSys") var customerCodeSys: String?,
    @SerializedName("CustomerCode") var customerCode: String?,
    @SerializedName("CustomerName") var customerName: String?,
    var CustomerMobilePhone:String?
)
