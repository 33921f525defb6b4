/*
 * Gson-mapped solution entry: only Name and SolutionCode are renamed, and the other fields bind to
 * JSON keys that exactly match their property names.
 */
package com.ellalor.ecore.main.mvp.model

import com.google.gson.annotations.SerializedName

data class AllSolution(
        val Domain: Any,
        val ImageUrl: String,
        val LicId: Int,
        val ModuleList: Any,
        @SerializedName("Name") val name: String,
        val OrgId: Int,
        val PackageId: Int,
        @SerializedName("SolutionCode") val solutionCode: String,
        var statustActive: String = "0"
){

}
