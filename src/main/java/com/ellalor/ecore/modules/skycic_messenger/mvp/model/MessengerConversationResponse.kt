/*
 * Wraps a "Data" array of MessengerContact entries, the same shape as MessengerContactResponse;
 * data() returns an empty list when it is null.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

import java.util.ArrayList

data class MessengerConversationResponse(
    @SerializedName("Data") val data: ArrayList<MessengerContact>?
) : MyResponse() {
    fun data(): ArrayList<MessengerContact> {
        return data ?: ArrayList()
    }
}
