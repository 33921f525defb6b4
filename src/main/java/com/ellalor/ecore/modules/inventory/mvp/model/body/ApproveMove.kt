/*
 * Gson body in which IF_MONo keeps its field name as its key and remark is written as "Remark".
 * Both default to empty.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.body

import com.google.gson.annotations.SerializedName

data class ApproveMove (
    var IF_MONo: String? ="",
    @SerializedName("Remark") var remark: String? =""
)
