/*
 * Carries a message's full name, attached file, detail, sticker name and time, with getters that
 * turn each null into an empty value.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.model

import com.google.gson.annotations.SerializedName

data class LoadStickMessageData(
    private val FullName: String?,
    @SerializedName("File") val file: MessengerFile?,
    private val Detail: String?,
    private val StickerName: String?,
    private val Time: String?
) {
    fun fullName(): String {
        return FullName ?: ""
    }

    /**
     * The public file property can still be read as null, while file() returns an empty
     * MessengerFile instead.
     */
    fun file(): MessengerFile {
        return file ?: MessengerFile()
    }

    fun detail(): String {
        return Detail ?: ""
    }

    fun stickerName(): String {
        return StickerName ?: ""
    }

    fun time(): String {
        return Time ?: ""
    }
}
