/*
 * Pairs a user code with an inventory code, either possibly null.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

/**
 * model map user and user_inv
 */
class UserMapInventory(val UserCode : String?, val InvCode : String?){
    /**
     * Null becomes an empty string.
     */
    fun userCode():String{
        return UserCode ?: ""
    }
    fun invCode():String{
        return InvCode ?: ""
    }
}
