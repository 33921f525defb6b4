/*
 * Mutable alias record in which only Id, UserId and Name are non-null.
 */
package com.ellalor.ecore.modules.setting.mvp.model

data class AliasModel(
    var Id: Long,
    var UserId: Long,
    var Name: String,
    var Position: String?,
    var IsDefault: Boolean?,
    var Enabled: Boolean?,
    var Image: String?,
    var Deleted: Boolean?
)
