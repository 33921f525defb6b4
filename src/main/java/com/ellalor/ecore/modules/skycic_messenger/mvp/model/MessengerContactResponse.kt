/*
 * Wraps the "Data" array of MessengerContact entries; data() returns a new empty list when the
 * array is null.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.model

import com.google.gson.annotations.SerializedName

import com.ellalor.ecore.api.model.response.MyResponse

import java.util.ArrayList

data class MessengerContactResponse(@SerializedName("Data") val data: ArrayList<MessengerContact>?) : MyResponse() {
    fun data(): ArrayList<MessengerContact> {
        return data ?: ArrayList()
    }
}
