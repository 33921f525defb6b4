/*
 * An id and name pair whose accessors give 0 and an empty string in place of missing values.
 */
package com.ellalor.ecore.modules.customer.mvp.model.response

data class CustomerType(
    val Id: Long?,
    val Name: String?

){
    fun id(): Long {
        return Id ?: 0
    }

    fun name(): String {
        return Name ?: ""
    }
}
