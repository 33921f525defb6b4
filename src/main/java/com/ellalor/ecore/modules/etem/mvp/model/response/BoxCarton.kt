package com.ellalor.ecore.modules.etem.mvp.model.response

/**
 * Same shape as Box but keyed by CanNo instead of BoxNo.
 */
class BoxCarton(
        var CanNo: String = "",
        var TypeCarton: String = "",
        var isExist: Boolean? = false
)
