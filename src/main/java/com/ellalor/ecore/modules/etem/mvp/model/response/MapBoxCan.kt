/*
 * Pairs a box number with a can number; both default to empty.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

data class MapBoxCan(
        var BoxNo       : String    = "",
        val CanNo      : String    = ""
)
