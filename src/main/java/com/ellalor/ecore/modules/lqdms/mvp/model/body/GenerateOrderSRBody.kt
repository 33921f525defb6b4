/*
 * Mutable holder of seven strings, all defaulting to empty; only inosmstbiztype and
 * inosmstbizfield accept null.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

class GenerateOrderSRBody(
    var strRQ_Ord_OrderSR: String = "",
    var mstnnt: String = "",
    var osinosuser: String = "",
    var osinosorg: String = "",
    var inoslicorder: String = "",
    var inosmstbiztype: String? = "",
    var inosmstbizfield: String? = ""
)
