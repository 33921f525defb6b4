/*
 * Paging parameters with organization id, brand code and an optional, nullable model code.
 */
package com.ellalor.ecore.api.model.body

data class ModelBody(
    val orgId: Long,
    val brandCode: String,
    val modelCode: String?,
    val pageIdex: Int,
    val pageSize: Int
)
