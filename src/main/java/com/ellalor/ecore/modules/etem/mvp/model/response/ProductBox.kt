/*
 * A mutable product holder whose defaults allow building it with no arguments.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

class ProductBox(
        var productCode: String = "",
        var typeProduct: String = "",
        var productName: String = "",
        var isExist: Boolean? = false
)
