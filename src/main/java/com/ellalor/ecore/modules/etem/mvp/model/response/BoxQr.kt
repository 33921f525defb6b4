/*
 * Holds a box number, product type, box type and nullable isExist.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

class BoxQr(
        var boxNo: String = "",
        var typeProduct: String = "",
        var typeBox: String = "",
        var isExist: Boolean? = false
)
