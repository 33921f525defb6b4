/*
 * Holds partner and partner-in-group lists with their summary table, each list read through a
 * null-to-empty getter.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

import java.util.ArrayList

data class LQDmsPartnerData(
    val Lst_Mst_Partner: ArrayList<LQDmsPartner>? = arrayListOf(),
    val Lst_Mst_PartnerInGroup: ArrayList<PartnerInGroup>? = arrayListOf(),
    val MySummaryTable: MySummaryTable
) {
    /**
     * When the list is null, each call builds a new empty list, so additions to it are not kept.
     */
    val partner: ArrayList<LQDmsPartner> get() = Lst_Mst_Partner ?: arrayListOf()
    val grp: ArrayList<PartnerInGroup> get() = Lst_Mst_PartnerInGroup ?: arrayListOf()
}
