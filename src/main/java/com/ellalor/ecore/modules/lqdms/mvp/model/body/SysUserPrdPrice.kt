/*
 * Single-field data class wrapping a mutable UserCode string.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

/**
 * UserCode defaults to an empty string.
 */
data class SysUserPrdPrice (
    var UserCode                        : String = ""
)
