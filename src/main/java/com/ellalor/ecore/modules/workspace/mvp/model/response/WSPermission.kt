package com.ellalor.ecore.modules.workspace.mvp.model.response

/**
 * Every field is nullable, so callers must handle a missing code, description or type.
 */
data class WSPermission(
        val Code: String?,
        val Description: String?,
        val Type: Any?
)
