/*
 * Holds the list of price records and a summary table from one response.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

import java.util.ArrayList

class PrdPriceData(val Lst_Mst_PrdPrice: ArrayList<PrdPrice>? = ArrayList(),
                   val MySummaryTable: MySummaryTable)
    {
        /**
         * Never returns null. When the field is null, each call returns a fresh empty list, so
         * items added to it are not kept.
         */
        val prdPrice: ArrayList<PrdPrice> get() {
            return Lst_Mst_PrdPrice ?: ArrayList()
        }
    }
