/*
 * Holds one customer type record as nullable strings that default to empty, with accessors that
 * turn null into an empty string.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

data class LQDmsCustomerType(
    val CustomerType: String? = "",
    val CustomerTypeDesc: String? = "",
    val CustomerTypeName: String? = "",
    val FlagActive: String? = "",
    val FunctionActionType: String? = "",
    val LogLUBy: String? = "",
    val LogLUDTimeUTC: String? = "",
    val NetworkID: String? = "",
    val SolutionCode: String? = ""
) {
    /**
     * Gson can still store null despite the default, so callers get "" instead of null.
     */
    fun customerTypeName():String{
        return if(CustomerTypeName != null) CustomerTypeName else  ""
    }

    fun customerType():String{
        return if(CustomerType != null) CustomerType else  ""
    }

}
