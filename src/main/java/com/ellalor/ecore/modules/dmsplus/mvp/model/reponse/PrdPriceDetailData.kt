package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MySummaryTable

import java.util.ArrayList

/**
 * When the list is null, each PrdPriceDtl read returns a new empty list, so additions to it are
 * not kept.
 */
class PrdPriceDetailData(
    val Lst_Mst_PrdPriceDtl: ArrayList<PrdPriceDtl>?,
    @SerializedName("MySummaryTable") var mySummaryTable: MySummaryTable
) {
    // Null list from the server is exposed as an empty list
    val prdPriceDtl : ArrayList<PrdPriceDtl>
        get() = Lst_Mst_PrdPriceDtl ?: ArrayList()
}
