/*
 * Groups one LQDmsOrdOrderSR header and six lists of related row types into one mutable object;
 * Gson writes and reads flagIsDelete under the key FlagIsDelete.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.modules.lqdms.mvp.model.response.LQDmsOrdOrderSR
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSRDtl
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSRDtlPrm
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSROrdPrm
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSRPrm
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSRUser
import com.ellalor.ecore.modules.lqdms.mvp.model.response.OrdOrderSrVoucher

import java.util.ArrayList

/**
 * Every property has a default. The header and flagIsDelete are non-null, and flagIsDelete starts
 * as the string "0". WAUserCode and all six lists start non-empty-safe but are typed nullable, so
 * a caller may set them to null and any reader must handle that case.
 */
class LQDmsOrderSave(
        var WAUserCode: String? = "",
        @SerializedName("FlagIsDelete") var flagIsDelete: String = "0",
        var Ord_OrderSR: LQDmsOrdOrderSR = LQDmsOrdOrderSR(),
        var Lst_Ord_OrderSRDtl: ArrayList<OrdOrderSRDtl>? = ArrayList(),
        var Lst_Ord_OrderSRDtlPrm: ArrayList<OrdOrderSRDtlPrm>? = ArrayList(),
        var Lst_Ord_OrderSROrdPrm: ArrayList<OrdOrderSROrdPrm>? = ArrayList(),
        var Lst_Ord_OrderSRPrm: ArrayList<OrdOrderSRPrm>? = ArrayList(),
        var Lst_Ord_OrderSRUser: ArrayList<OrdOrderSRUser>? = ArrayList(),
        var Lst_Ord_OrderSRVoucher: ArrayList<OrdOrderSrVoucher>? = ArrayList()
)
