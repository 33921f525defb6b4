/*
 * Wraps the contact list from a search on top of MyResponse; a null list yields a fresh empty one.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

data class MessengerSearchResponse(
    @SerializedName("Data") val data: ArrayList<MessengerContact>?
) : MyResponse() {
    fun data() = data ?: ArrayList()
}
