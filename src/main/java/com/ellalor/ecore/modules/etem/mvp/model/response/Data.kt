/*
 * Response payload of TemInBlock items with a MySummaryTable and an untyped c_K_DT_Sys value.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable
import com.ellalor.ecore.modules.etem.mvp.model.body.TemInBlock

data class Data(
    val Lst_Map_IDInBox: ArrayList<TemInBlock> ?= arrayListOf(),
    val MySummaryTable: MySummaryTable,
    val c_K_DT_Sys: Any
) {
    /**
     * A null list yields a fresh empty list.
     */
    fun getTems() = this.Lst_Map_IDInBox ?: arrayListOf()
}
