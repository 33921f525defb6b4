/*
 * Holds one nullable box number, defaulting to an empty string.
 */
package com.ellalor.ecore.modules.etem.mvp.model.body

data class BoxNoItem(
        val BoxNo : String? = ""
) {
}
