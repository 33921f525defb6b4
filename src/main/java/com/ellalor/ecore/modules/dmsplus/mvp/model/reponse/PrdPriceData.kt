/*
 * Wraps one server payload of price list headers, detail rows and a summary table, and gives
 * callers lists that are never null.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MySummaryTable

import java.util.ArrayList

class PrdPriceData(
    val Lst_Mst_PrdPrice: ArrayList<PrdPrice>?,
    val Lst_Mst_PrdPriceDtl: ArrayList<PrdPriceDtl>?,
    @SerializedName("MySummaryTable") val mySummaryTable: MySummaryTable
) {
    // Null lists from the server are exposed as empty lists
    val prdPrice: ArrayList<PrdPrice>
        get() = Lst_Mst_PrdPrice ?: ArrayList()
    /**
     * When the list is null, each read returns a new empty list, so anything added to it is lost.
     */
    val prdPriceDtl: ArrayList<PrdPriceDtl>
        get() = Lst_Mst_PrdPriceDtl ?: ArrayList()
}
