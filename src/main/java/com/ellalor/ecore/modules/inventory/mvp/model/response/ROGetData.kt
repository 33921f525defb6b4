/*
 * Holds the Lst_Ser_RO and Lst_Ser_ROProductPart lists with a summary table, and ros and products
 * read them null-safely.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.ellalor.ecore.api.model.response.MySummaryTable

class ROGetData (
        var Lst_Ser_RO: ArrayList<InvRO>?,
        var Lst_Ser_ROProductPart: ArrayList<InvROPart>?,
        var MySummaryTable: MySummaryTable?
) {
        /**
         * The fields are var, so a fresh empty list returned for a null field must be assigned
         * back to keep any changes.
         */
        val ros: ArrayList<InvRO> get() {
                return Lst_Ser_RO ?: arrayListOf()
        }

        val products: ArrayList<InvROPart> get() {
                return Lst_Ser_ROProductPart ?: arrayListOf()
        }
}
