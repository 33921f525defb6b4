/*
 * Holds one product's verified, initial, expected and planned quantities with unit and reference
 * fields. Gson fills it from JSON, and it can travel in Android Intents or Bundles as a
 * Parcelable; all properties are mutable.
 */
package com.ellalor.ecore.modules.etem.mvp.model.body

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Unannotated properties use their own names as JSON keys, and valConvert defaults to 1f rather
 * than 0f.
 */
@Parcelize
class InvVerifiedIDInOut(
        @SerializedName("ProductName") var productName : String? = "",
        @SerializedName("ProductCodeUser") var productCodeUser : String = "",
        var exportId : String = "",
        @SerializedName("ProductCode") var productCode : String = "",
        @SerializedName("ValConvert") var valConvert : Float = 1f,
        @SerializedName("UnitCode") var unitCode : String = "",
        @SerializedName("QtyVerified") var qtyVerified : Float = 0f,
        @SerializedName("QtyInit") var qtyInit : Float = 0f,
        @SerializedName("QtyExpected") var qtyExpected : Float = 0f,
        @SerializedName("OrgID") var orgID : Long = 0L,
        @SerializedName("QtyPlan") var qtyPlan : Float = 0f,
        var IVerifiedIDInOutNo : String = "",
        var RefNo : String = "",
        var CreateDTimeUTC : String = ""
    ) : Parcelable
