/*
 * Holds one nullable carton number in CanNo, defaulting to empty.
 */
package com.ellalor.ecore.modules.etem.mvp.model.body

data class CartonNoItem(
        val CanNo : String? = ""
) {
}
