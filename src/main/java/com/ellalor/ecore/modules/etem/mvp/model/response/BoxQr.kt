package com.ellalor.ecore.modules.etem.mvp.model.response

/**
 * Adds TypeProduct and TypeBox alongside BoxNo; isExist may still be null.
 */
class BoxQr(
        var BoxNo: String = "",
        var TypeProduct: String = "",
        var TypeBox: String = "",
        var isExist: Boolean? = false
)
