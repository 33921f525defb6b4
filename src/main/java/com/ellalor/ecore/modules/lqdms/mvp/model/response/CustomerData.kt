/*
 * Holds the customer lists from one response, each nullable as decoded, together with its
 * MySummaryTable. The getters below turn a missing list into an empty one, so callers can iterate
 * without null checks.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MySummaryTable

class CustomerData (
    val Lst_Mst_Customer             : ArrayList<LQDmsCustomer>?,
    val Lst_UserOwner_Customer       : ArrayList<LQDmsUserOwnerCustomer>?,
    val Lst_Mst_CustomerInCustomerGroup     : ArrayList<LQDmsMstCustomerInCustomerGroup>?,
    val Lst_Mst_Customer_MoreInfo           : ArrayList<LQDmsMstCustomerMoreInfo>?,
    val Lst_Mst_CustomerInSaleman           : ArrayList<LQDmsMstCustomerInSaleman>?,
    val Lst_Mst_CustomerMoreInfoUser        : ArrayList<LQDmsCustomerMoreInfoUser>?,
    @SerializedName("MySummaryTable") val mySummaryTable      : MySummaryTable
        ){
    /**
     * When the list is null, each getter builds a new empty ArrayList on every read, so items
     * added to it are lost. When the list is present, the getter returns that same instance.
     */
    val customers: ArrayList<LQDmsCustomer> get() {
        return Lst_Mst_Customer ?: ArrayList<LQDmsCustomer>()
    }
    val userOwner: ArrayList<LQDmsUserOwnerCustomer> get() {
        return Lst_UserOwner_Customer ?: ArrayList<LQDmsUserOwnerCustomer>()
    }
    val customerGrp: ArrayList<LQDmsMstCustomerInCustomerGroup> get() {
        return Lst_Mst_CustomerInCustomerGroup ?: ArrayList<LQDmsMstCustomerInCustomerGroup>()
    }
    val moreInfor: ArrayList<LQDmsMstCustomerMoreInfo> get() {
        return Lst_Mst_Customer_MoreInfo ?: ArrayList<LQDmsMstCustomerMoreInfo>()
    }
    val saleMan: ArrayList<LQDmsMstCustomerInSaleman> get() {
        return Lst_Mst_CustomerInSaleman ?: ArrayList<LQDmsMstCustomerInSaleman>()
    }
    val user: ArrayList<LQDmsCustomerMoreInfoUser> get() {
        return Lst_Mst_CustomerMoreInfoUser ?: ArrayList<LQDmsCustomerMoreInfoUser>()
    }
}
