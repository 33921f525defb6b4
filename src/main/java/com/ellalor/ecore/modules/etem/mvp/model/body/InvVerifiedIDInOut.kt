package com.ellalor.ecore.modules.etem.mvp.model.body

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcel code from the constructor properties, so adding, removing or
 * reordering parameters changes the parcel layout. ValConvert defaults to 1, so an unset
 * conversion leaves quantities unscaled.
 */
@Parcelize
class InvVerifiedIDInOut(
        var ProductName : String? = "",
        var ProductCodeUser : String = "",
        var exportId : String = "",
        var ProductCode : String = "",
        var ValConvert : Float = 1f,
        var UnitCode : String = "",
        var QtyVerified : Float = 0f,
        var QtyInit : Float = 0f,
        var QtyExpected : Float = 0f,
        var OrgID : Long = 0L,
        var QtyPlan : Float = 0f,
        var IVerifiedIDInOutNo : String = "",
        var RefNo : String = "",
        var CreateDTimeUTC : String = ""
    ) : Parcelable
