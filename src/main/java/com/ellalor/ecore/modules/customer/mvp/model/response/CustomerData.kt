/*
 * One page of customer results whose accessors turn a missing list into an empty list and a
 * missing page count into 0.
 */
package com.ellalor.ecore.modules.customer.mvp.model.response

data class CustomerData(
    val List: ArrayList<Customer>?,
    val PageIndex: Int?,
    val PageCount: Int?
) {
    val customers: ArrayList<Customer> get() {
        // When List is null, each read gives a new empty list, so items added to it are not kept.
        return List ?: ArrayList()
    }

    fun pageCount(): Int {
        return PageCount ?: 0
    }
}
