/*
 * Bundles the customer lists for one save call, and every list starts empty. Only flagIsDelete has
 * a @SerializedName, so under Gson's default naming every other field uses its Kotlin name as its
 * JSON key.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class CustomerSave(
    var Lst_Mst_Customer: ArrayList<LQDmsCustomer> = ArrayList(),
    var Lst_Mst_CustomerInCustomerGroup: ArrayList<LQDmsMstCustomerInCustomerGroup> = ArrayList(),
    var Lst_Mst_CustomerInSaleman: ArrayList<LQDmsMstCustomerInSaleman> = ArrayList(),
    var Lst_Mst_Customer_MoreInfo: ArrayList<LQDmsMstCustomerMoreInfo> = ArrayList(),
    var Lst_UserOwner_Customer: ArrayList<LQDmsUserOwnerCustomer> = ArrayList(),
    var Lst_Mst_CustomerMoreInfoUser: ArrayList<LQDmsCustomerMoreInfoUser> = ArrayList(),
    @SerializedName("FlagIsDelete") var flagIsDelete: Int = 0,
    var flagCreate: Int = 0,
    var WAUserCode: String = ""
)
