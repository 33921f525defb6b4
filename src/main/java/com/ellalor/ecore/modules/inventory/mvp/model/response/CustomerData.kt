/*
 * Wraps a customer list and a summary table; getCustomers() returns a new empty list when the list
 * field is null.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MySummaryTable

class CustomerData(
  val Lst_Mst_Customer: ArrayList<Customer>? = ArrayList(),
  @SerializedName("MySummaryTable") val mySummaryTable: MySummaryTable
) {

  fun getCustomers(): ArrayList<Customer> = Lst_Mst_Customer ?: ArrayList()
}
