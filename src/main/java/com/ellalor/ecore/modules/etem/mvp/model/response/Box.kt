/*
 * Holds a box number, carton type and nullable isExist defaulting false.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

class Box(
        var boxNo: String = "",
        var typeCarton: String = "",
        var isExist: Boolean? = false
)
