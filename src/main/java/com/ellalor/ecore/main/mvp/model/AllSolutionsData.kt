/*
 * Wrapper whose allSolutions accessor never returns null.
 */
package com.ellalor.ecore.main.mvp.model

import java.util.ArrayList

class AllSolutionsData(
        val Lst_Inos_LicOrgSolution: ArrayList<AllSolution>?
) {
    /**
     * Returns the parsed list, or a new empty list on each call when the list is absent, so items
     * added to that empty list are lost.
     */
    val allSolutions: ArrayList<AllSolution> get() {
        return Lst_Inos_LicOrgSolution ?: ArrayList()
    }
}
