/*
 * Holds a nullable code, name and value, each defaulting to empty and read through getters.
 */
package com.ellalor.ecore.modules.qcontract.mvp.model.response

data class ContractAtt(
    private val Code: String? = "",
    private val Name: String? = "",
    private val Value: String? = ""
) {
    fun getCode() = Code
    fun getName() = Name
    fun getValue() = Value
}
