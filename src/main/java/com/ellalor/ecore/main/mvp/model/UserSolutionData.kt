/*
 * Holds the list of user solutions.
 */
package com.ellalor.ecore.main.mvp.model

import java.util.ArrayList

class UserSolutionData(
    val Lst_Inos_LicOrgSolution: ArrayList<UserSolution>?
){
    /**
     * Returns a new empty list on every call when the array is null.
     */
    val solutions get() =
        Lst_Inos_LicOrgSolution ?: ArrayList<UserSolution>()
}
