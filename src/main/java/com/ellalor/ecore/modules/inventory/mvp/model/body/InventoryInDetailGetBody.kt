/*
 * Gson-mapped holder for invInNo and paging values; only wAUserCode maps to a renamed key,
 * WAUserCode.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

class InventoryInDetailGetBody(
    @SerializedName("WAUserCode") val wAUserCode: String?="",
    val invInNo: String?="",
    val pageIndex: Int?=0,
    val pageSize: Int?=0)
