/*
 * Holds one product price row from a server reply, each field bound to its JSON key through
 * @SerializedName.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PrdPriceDtl(
		@SerializedName("CurrencyCode") val currencyCode: String,
		@SerializedName("ExchangeRate") val exchangeRate: Int,
		@SerializedName("LogLUBy") val logLUBy: String,
		@SerializedName("LogLUDTimeUTC") val logLUDTimeUTC: String,
		@SerializedName("OrgID") val orgID: String,
		@SerializedName("PrdPriceCode") val prdPriceCode: String,
		@SerializedName("ProductCode") val productCode: String,
		@SerializedName("ValPrice") val valPrice: Double
) : Parcelable
