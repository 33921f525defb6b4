/*
 * One government tax ID record read from JSON; every field is nullable and defaults to an empty
 * string or zero, and two take SerializedName keys.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.response

import com.google.gson.annotations.SerializedName

data class GovTaxID(
    val Address: String?= "",
    val ContactEmail: String?= "",
    val ContactPhone: String?= "",
    val DistrictCode: String?= "",
    val FlagActive: String?= "",
    @SerializedName("GovTaxID") val govTaxID: String?= "",
    val GovTaxIDBUCode: String?= "",
    val GovTaxIDBUPattern: String?= "",
    val GovTaxIDLevel: Int?= 0,
    val GovTaxIDParent: String?= "",
    @SerializedName("GovTaxName") val govTaxName: String?= "",
    val Level: String?= "",
    val NetworkID: Long?= 0,
    val ProvinceCode: String ?= ""
)
