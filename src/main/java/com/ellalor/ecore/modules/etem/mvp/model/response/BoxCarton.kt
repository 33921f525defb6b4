/*
 * Holds a can number, carton type and nullable isExist defaulting false.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

class BoxCarton(
        var canNo: String = "",
        var typeCarton: String = "",
        var isExist: Boolean? = false
)
