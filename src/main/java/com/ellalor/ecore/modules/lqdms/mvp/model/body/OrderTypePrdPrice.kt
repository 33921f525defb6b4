/*
 * Wraps a single mutable OrderType, empty by default; equality and hashCode depend only on that
 * value.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

import androidx.annotation.Keep

@Keep
data class OrderTypePrdPrice(
    var OrderType: String = ""
)
