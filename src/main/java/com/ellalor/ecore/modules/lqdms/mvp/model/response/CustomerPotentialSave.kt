/*
 * Carries one customer potential with its detail rows for saving; FlagIsDelete is a string that
 * defaults to "0".
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import java.util.ArrayList

class CustomerPotentialSave (
        var WAUserCode: String = "",
        var Mst_Customer_Potential: CustomerPotential? = CustomerPotential(),
        var Lst_Mst_Customer_PotentialDtl: ArrayList<CustomerPotentialDtl>? = arrayListOf(),
        var FlagIsDelete: String = "0"
)
