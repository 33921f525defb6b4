package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Response envelope whose Data holds products and their BOMs.
 */
class ProductComboResponse (
        val Data: ProductComboData
) : MyResponse()
