/*
 * Gson-mapped solution entry with its module list; only name and solutionCode are renamed, and the
 * other keys match the property names.
 */
package com.ellalor.ecore.main.mvp.model

import com.google.gson.annotations.SerializedName

data class UserSolution(
    val Domain: String,
    val ImageUrl: String,
    val LicId: Long,
    val ModuleList: List<Module>,
    @SerializedName("Name") val name: String,
    val OrgId: Long,
    val PackageId: Int,
    @SerializedName("SolutionCode") val solutionCode: String
)
