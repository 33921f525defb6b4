/*
 * MyResponse with a Model list of ids; model() turns a null list into an empty one.
 */
package com.ellalor.ecore.modules.skycic_livechat.mvp.model

import com.ellalor.ecore.api.model.response.MyResponse

import java.util.ArrayList

data class UpdateEnableStatusRespone(
    val Model: ArrayList<UpdateEnableStatusData>?
) : MyResponse() {
    fun model(): ArrayList<UpdateEnableStatusData> = Model ?: ArrayList()
}
