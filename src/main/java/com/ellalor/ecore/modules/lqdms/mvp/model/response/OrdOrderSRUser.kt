/*
 * Holds the editable account fields of a user on an SR order as mutable, non-null strings that
 * default to empty, with no logic or serialization.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

class OrdOrderSRUser(
    var OrderSRNoSys: String = "",
    var UserCode: String = "",
    var NetworkID: String = "",
    var UserName: String = "",
    var UserPassword: String = "",
    var UserPasswordRepeat: String = "",
    var PhoneNo: String = "",
    var EMail: String = "",
    var Remark: String = "",
    var OrderStatusUser: String = ""
) {
}
