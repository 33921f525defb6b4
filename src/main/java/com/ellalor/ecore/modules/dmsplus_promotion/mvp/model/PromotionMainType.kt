/*
 * Holds one promotion main type's code, name, network, active flag and last-update audit fields.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PromotionMainType(val FlagActive: String,
                             val LogLUBy: String,
                             val LogLUDTimeUTC: String,
                             val NetworkID: String,
                             val PRMMainType: String,
                             val PRMMainTypeName: String) : Parcelable
