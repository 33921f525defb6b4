package com.ellalor.ecore.modules.inventory.mvp.model.body

/**
 * Nullable fields default to empty string and zero paging unless passed.
 */
class ProductGroupGetBody(
    val WAUserCode: String? = "",
    val productGrpCode: String? = "",
    val pageIndex: Int? = 0,
    val pageSize: Int? = 0
)
