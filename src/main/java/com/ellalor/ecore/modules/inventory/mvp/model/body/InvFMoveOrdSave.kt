/*
 * Body for saving a move order. IF_MONo and MoveOrdType use their own names as keys, and the other
 * fields map through SerializedName. Every field defaults to empty or zero.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

data class InvFMoveOrdSave(
    val IF_MONo: String = "",
    @SerializedName("InvCodeIn") val invCodeIn: String = "",
    @SerializedName("InvCodeOut") val invCodeOut: String = "",
    val MoveOrdType: String = "",
    @SerializedName("NetworkID") val networkID: Long = 0,
    @SerializedName("OrgID") val orgID: Long = 0,
    @SerializedName("Remark") val remark: String = ""
    )
