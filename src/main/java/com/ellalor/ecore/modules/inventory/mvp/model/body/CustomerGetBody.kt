/*
 * Customer search parameters stored in private fields with getters. Because Gson reads the fields
 * themselves, the JSON keys are the field names, including WAUserCode. Strings default to empty
 * and paging to zero.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

class CustomerGetBody constructor(
    private val WAUserCode: String? = "",
    private val customerType: String? = "",
    private val customerKeyword: String? = "",
    private val pageIndex: Int? = 0,
    private val pageSize: Int? = 0
) {

    fun getWAUserCode(): String? {
        return WAUserCode
    }

    fun getCustomerType(): String? {
        return customerType
    }

    fun getCustomerKeyword(): String? {
        return customerKeyword
    }

    fun getPageIndex(): Int? {
        return pageIndex
    }

    fun getPageSize(): Int? {
        return pageSize
    }
}
