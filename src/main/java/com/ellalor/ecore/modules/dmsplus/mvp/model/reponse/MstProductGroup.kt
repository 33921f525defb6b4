/*
 * Holds one product-group record parsed by Gson, with properties bound to the JSON keys in their
 * SerializedName annotations.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

/**
 * ProductGrpCodeParent is typed Any, so Gson accepts any JSON value there and callers must check
 * its runtime type. ProductGrpLevel needs a numeric value, or parsing throws.
 */
data class MstProductGroup(
    @SerializedName("FlagActive") val flagActive: String,
    @SerializedName("LogLUBy") val logLUBy: String,
    @SerializedName("LogLUDTimeUTC") val logLUDTimeUTC: String,
    @SerializedName("NetworkID") val networkID: String,
    @SerializedName("OrgID") val orgID: String,
    @SerializedName("ProductGrpBUCode") val productGrpBUCode: String,
    @SerializedName("ProductGrpBUPattern") val productGrpBUPattern: String,
    @SerializedName("ProductGrpCode") val productGrpCode: String,
    @SerializedName("ProductGrpCodeParent") val productGrpCodeParent: Any,
    @SerializedName("ProductGrpLevel") val productGrpLevel: Int,
    @SerializedName("ProductGrpName") val productGrpName: String
)
