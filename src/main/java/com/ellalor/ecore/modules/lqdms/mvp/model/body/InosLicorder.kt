/*
 * Holds one order record with its list of InosDetail lines, its total cost and its payment and
 * discount codes; every field has a default, so it can be built empty.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

import java.util.ArrayList

data class InosLicorder(
        val CreateUserId: Int = 0,
        val DiscountCode: String = "",
        val Id: String = "",
        val Inos_DetailList: ArrayList<InosDetail> = ArrayList(),
        val OrgId: Long = 0,
        val PaymentCode: String = "",
        val PaymentStatusDesc: String = "",
        val Remark: String = "",
        val TotalCost: Double = 0.0
)
