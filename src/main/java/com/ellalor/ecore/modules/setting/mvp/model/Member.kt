/*
 * Immutable member entry of three non-null strings: avatar, name and chuc_danh.
 */
package com.ellalor.ecore.modules.setting.mvp.model

data class Member (
    val avatar :String,
    val name : String,
    val chuc_danh : String
)
