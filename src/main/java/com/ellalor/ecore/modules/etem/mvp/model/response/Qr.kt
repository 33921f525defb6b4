/*
 * Holds a qr string with typeBox and typeProduct strings. isExist is nullable but starts as false.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

class Qr(
    var qr: String = "",
    var typeBox: String = "",
    var typeProduct: String = "",
    var isExist: Boolean? = false
)
