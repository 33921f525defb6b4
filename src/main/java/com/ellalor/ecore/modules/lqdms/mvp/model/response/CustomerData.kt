package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

/**
 * Each list may be null; the getters below are how callers get a non-null list.
 */
class CustomerData (
    val Lst_Mst_Customer             : ArrayList<LQDmsCustomer>?,
    val Lst_UserOwner_Customer       : ArrayList<LQDmsUserOwnerCustomer>?,
    val Lst_Mst_CustomerInCustomerGroup     : ArrayList<LQDmsMstCustomerInCustomerGroup>?,
    val Lst_Mst_Customer_MoreInfo           : ArrayList<LQDmsMstCustomerMoreInfo>?,
    val Lst_Mst_CustomerInSaleman           : ArrayList<LQDmsMstCustomerInSaleman>?,
    val Lst_Mst_CustomerMoreInfoUser        : ArrayList<LQDmsCustomerMoreInfoUser>?,
    val MySummaryTable      : MySummaryTable
        ){
    /**
     * A null list gives a new empty list, not a shared one, so items added to it are not kept in
     * this object.
     */
    fun getCustomers(): ArrayList<LQDmsCustomer>{
        return Lst_Mst_Customer ?: ArrayList<LQDmsCustomer>()
    }
    /**
     * Same rule: null yields a fresh empty list.
     */
    fun getUserOwner(): ArrayList<LQDmsUserOwnerCustomer>{
        return Lst_UserOwner_Customer ?: ArrayList<LQDmsUserOwnerCustomer>()
    }
    fun getCustomerGrp(): ArrayList<LQDmsMstCustomerInCustomerGroup>{
        return Lst_Mst_CustomerInCustomerGroup ?: ArrayList<LQDmsMstCustomerInCustomerGroup>()
    }
    fun getMoreInfor(): ArrayList<LQDmsMstCustomerMoreInfo>{
        return Lst_Mst_Customer_MoreInfo ?: ArrayList<LQDmsMstCustomerMoreInfo>()
    }
    fun getSaleMan(): ArrayList<LQDmsMstCustomerInSaleman>{
        return Lst_Mst_CustomerInSaleman ?: ArrayList<LQDmsMstCustomerInSaleman>()
    }
    fun getUser(): ArrayList<LQDmsCustomerMoreInfoUser>{
        return Lst_Mst_CustomerMoreInfoUser ?: ArrayList<LQDmsCustomerMoreInfoUser>()
    }
}
