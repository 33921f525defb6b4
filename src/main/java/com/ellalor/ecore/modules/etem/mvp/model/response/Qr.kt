package com.ellalor.ecore.modules.etem.mvp.model.response

/**
 * isExist is nullable but defaults to false; callers must handle null as well.
 */
class Qr(
    var Qr: String = "",
    var TypeBox: String = "",
    var TypeProduct: String = "",
    var isExist: Boolean? = false
)
