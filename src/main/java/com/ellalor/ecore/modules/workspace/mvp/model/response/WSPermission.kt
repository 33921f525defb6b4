/*
 * One permission entry parsed by Gson; only code has an explicit JSON name.
 */
package com.ellalor.ecore.modules.workspace.mvp.model.response

import com.google.gson.annotations.SerializedName

data class WSPermission(
        @SerializedName("Code") val code: String?,
        val Description: String?,
        val Type: Any?
)
