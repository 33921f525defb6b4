package com.ellalor.ecore.main.mvp.model

/**
 * Property names match the JSON keys, so renaming one breaks deserialisation.
 */
data class UserSolution(
    val Domain: String,
    val ImageUrl: String,
    val LicId: Long,
    val ModuleList: List<Module>,
    val Name: String,
    val OrgId: Long,
    val PackageId: Int,
    val SolutionCode: String
)
