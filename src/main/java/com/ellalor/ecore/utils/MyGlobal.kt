/*
 * Holds two process-wide mutable Boolean flags, both starting false.
 */
package com.ellalor.ecore.utils

object MyGlobal {
    var isScanBlockEtem: Boolean = false
    var isScanExportEtem: Boolean = false
}
