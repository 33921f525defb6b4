/*
 * Pairs a box number with an IDNo; both are mutable and default empty.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

data class MapBoxQr(
        var BoxNo       : String    = "",
        var IDNo        : String    = ""
)
