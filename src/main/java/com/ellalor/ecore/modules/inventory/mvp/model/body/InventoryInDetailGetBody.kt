package com.ellalor.ecore.modules.inventory.mvp.model.body

/**
 * All parameters are nullable yet default to empty strings and zero.
 */
class InventoryInDetailGetBody(
    val WAUserCode: String?="",
    val invInNo: String?="",
    val pageIndex: Int?=0,
    val pageSize: Int?=0)
