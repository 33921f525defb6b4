package com.ellalor.ecore.modules.inventory.mvp.model.body

/**
 * Both fields default to empty strings, so they are non-null unless null is assigned.
 */
data class ApproveMove (
    var IF_MONo: String? ="",
    var Remark: String? =""
)
