/*
 * Wraps exactly one PXK value, and data class equality compares that value.
 */
package com.ellalor.ecore.modules.etem.mvp.model.body

data class InvOutInfo(
        val PXK: PXK
)
