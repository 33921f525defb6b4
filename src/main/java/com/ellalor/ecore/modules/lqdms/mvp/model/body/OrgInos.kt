/*
 * Holds one organization's contact and status fields as a data class, so equality and copy cover
 * all twelve properties; flags stay strings.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

data class OrgInos (
    var ContactName : String = "",
    var CurrentUserRole : Int = 0,
    var Description : String = "",
    var Email : String = "",
    var Enable : String = "",
    var FlagActive : String = "",
    var FlagNetworkExist : String = "",
    var Id : Int = 0,
    var Name : String = "",
    var OrgSize : String = "",
    var ParentId : Int = 0,
    var PhoneNo : String = ""
)
