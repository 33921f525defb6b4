/*
 * Pairs the currency exchange list with its summary table.
 */
package com.ellalor.ecore.modules.qcontract.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

import java.util.ArrayList

class CurrencyExData(val Lst_Mst_CurrencyEx: ArrayList<CurrencyEx>? , val MySummaryTable  : MySummaryTable){
    /**
     * Never returns null: a missing list gives a new empty list, built again on each call and
     * never stored.
     */
    val currencyEx : ArrayList<CurrencyEx> get(){
        return Lst_Mst_CurrencyEx?:ArrayList()
    }
}
