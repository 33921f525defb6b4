/*
 * Extends MyResponse with the category list Gson reads from the JSON key "Data".
 */
package com.ellalor.ecore.modules.skycic_livechat.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

/**
 * Model is typed Any, so Gson fills it with generic maps, lists or primitives.
 */
data class KBCategoryListResponse(
        @SerializedName("Data") val data        : ArrayList<KBCategoryData>,
        val Model       : Any
): MyResponse()
