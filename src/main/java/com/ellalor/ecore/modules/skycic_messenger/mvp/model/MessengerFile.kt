/*
 * Describes a file by URL, name, user name and time, and is Parcelable so it can be passed through
 * Android Bundles and Intents. Every field defaults to an empty string, so MessengerFile() builds
 * an empty fallback.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MessengerFile(
    private val Url: String? = "",
    private val Name: String? = "",
    private val UserName: String? = "",
    private val Time: String? = ""
) : Parcelable {
    fun url(): String {
        return Url ?: ""
    }

    fun name(): String {
        return Name ?: ""
    }

    fun userName(): String {
        return UserName ?: ""
    }

    fun time(): String {
        return Time ?: ""
    }
}
