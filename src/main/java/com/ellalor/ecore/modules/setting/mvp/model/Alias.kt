/*
 * Parcelable alias record whose nullable fields stay private and are read only through accessors,
 * which turn null into 0, an empty string or false.
 */
package com.ellalor.ecore.modules.setting.mvp.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Alias(
    private val Id : Long? = 0,
    private val Name : String? = "",
    private val Image : String? = "",
    private val Position : String? = "",
    private val IsDefault : Boolean? = false,
    private val Enabled : Boolean? = false
) : Parcelable {
    /**
     * A null Id gives 0, the same as the default, so a missing id reads as zero.
     */
    fun id() = Id ?: 0
    fun name() = Name ?: ""
    fun image() = Image ?: ""
    fun position() = Position ?: ""
    fun isDefault() = IsDefault ?: false
    fun enabled() = Enabled ?: false
}
