/*
 * Holds the filter and paging fields for a paged query of move records, serialized to JSON by
 * Gson.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

/**
 * Only userCode is renamed, to WAUserCode; the other keys follow the Kotlin property names under
 * Gson's default naming.
 */
class MoveGetBody(
    @SerializedName("WAUserCode") val userCode: String? = "",
    val iFMOStatus: String? = "",
    val iFMONo: String? = "",
    val invCodeIn: String? = "",
    val invCodeOut: String? = "",
    val productCodeUser: String? = "",
    val createDateFrom: String? = "",
    val createDateTo: String? = "",
    val pageIndex: Int? = 0,
    val pageSize: Int? = 0
)
