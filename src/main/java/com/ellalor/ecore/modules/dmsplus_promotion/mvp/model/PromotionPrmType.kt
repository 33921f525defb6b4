/*
 * Holds one promotion type's code, name, network, active flag and last-update audit fields, and is
 * parcelable for Android bundles.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PromotionPrmType(val FlagActive: String,
                            val LogLUBy: String,
                            val LogLUDTimeUTC: String,
                            val NetworkID: String,
                            val PRMPrmType: String,
                            val PRMPrmTypeName: String) : Parcelable
