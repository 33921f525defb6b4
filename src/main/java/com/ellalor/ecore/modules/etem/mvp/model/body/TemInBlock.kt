/*
 * Mutable record whose four Boolean flags default to false and whose strings default to empty.
 * Only boxNo declares its own JSON key.
 */
package com.ellalor.ecore.modules.etem.mvp.model.body

import com.google.gson.annotations.SerializedName

class TemInBlock {
    var isEditing = false
    var isError = false
    var isExist = false
    var isNew: Boolean = false
    var IDNo = ""
    @SerializedName("BoxNo") var boxNo: String? = ""
    var FlagActive: String? = ""
    var LogLUBy: String? = ""
    var LogLUDTimeUTC: String? = ""
    var OrgID: String? = ""
    var InvCode: String? = ""
    var WAUserCode = ""
    var CreateDTime = ""
}
