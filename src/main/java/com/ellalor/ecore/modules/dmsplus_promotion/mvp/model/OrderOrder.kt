/*
 * Holds an order's total money, currency code and ValOrdDc, each as a string.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.mvp.model

data class OrderOrder(
    val TotalMoney: String,
    val CurrencyCode: String,
    val ValOrdDc: String
)
