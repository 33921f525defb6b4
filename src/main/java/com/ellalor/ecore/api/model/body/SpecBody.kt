/*
 * Paging parameters with organization id, model code and an optional, nullable spec code.
 */
package com.ellalor.ecore.api.model.body

data class SpecBody(
    var orgId: Long,
    var modelCode: String,
    var specCode: String?,
    var pageIdex: Int,
    var pageSize: Int
)
