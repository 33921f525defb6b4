package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable so a price row can be passed between Android components; the plugin generates the
 * parcel code from these constructor properties.
 */
@Parcelize
data class PrdPriceDtl(
		val CurrencyCode: String,
		val ExchangeRate: Int,
		val LogLUBy: String,
		val LogLUDTimeUTC: String,
		val OrgID: String,
		val PrdPriceCode: String,
		val ProductCode: String,
		val ValPrice: Double
) : Parcelable
