package com.ellalor.ecore.main.mvp.model

/**
 * Field names match the payload keys exactly; statustActive defaults to "0" and is the only
 * mutable field.
 */
data class AllSolution(
        val Domain: Any,
        val ImageUrl: String,
        val LicId: Int,
        val ModuleList: Any,
        val Name: String,
        val OrgId: Int,
        val PackageId: Int,
        val SolutionCode: String,
        var statustActive: String = "0"
){

}
