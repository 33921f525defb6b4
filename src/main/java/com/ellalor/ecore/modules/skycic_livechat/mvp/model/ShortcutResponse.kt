/*
 * MyResponse whose "Data" array carries shortcut entries.
 */
package com.ellalor.ecore.modules.skycic_livechat.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

import java.util.ArrayList

data class ShortcutResponse(
    @SerializedName("Data") val data: ArrayList<ShortcutData>? = ArrayList(),
    val Model: Any
) : MyResponse() {
    /**
     * Returns an empty list when data is null, so callers can iterate directly.
     */
    fun shortCut(): ArrayList<ShortcutData> = data ?: ArrayList()
}
