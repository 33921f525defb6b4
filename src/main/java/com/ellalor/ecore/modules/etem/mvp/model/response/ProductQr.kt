/*
 * Holds a mutable product code and serial number pair, both empty by default.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

class ProductQr(
    var ProductCode: String = "",
    var SerialNo: String = ""
)
