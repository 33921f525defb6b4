/*
 * Holds one KDE record whose fields are all nullable strings. Its getters turn a null description,
 * data type, reference list or flag list into an empty string, so callers need no null checks.
 */
package com.ellalor.ecore.modules.etemnn.mvp.model.response

data class EtemFKDE(
    val APIsLink: String?,
    val CTECode: String?,
    val ELTSCTEKDEId: String?,
    val FlagActive: String?,
    val FlagKey: String?,
    val FlagOSOrgView: String?,
    val KDECode: String?,
    val KDEDesc: String?,
    val NetworkID: String?,
    val TableName: String?,
    val TplNWType: String?,
    val mkde_DataType: String?,
    val mkde_FlagList: String?,
    val mkde_RefNoList: String?
) {

    fun getDescription():String{
        return KDEDesc?:""
    }

    /**
     * Reads mkde_DataType and gives "" when it is null.
     */
    fun getDateType():String{
        return mkde_DataType?:""
    }

    fun getRefNoList():String{
        return mkde_RefNoList?:""
    }

    fun getFlagList():String{
        return mkde_FlagList?:""
    }
}
