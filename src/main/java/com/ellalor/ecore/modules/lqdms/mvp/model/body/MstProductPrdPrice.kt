/*
 * Wraps a single mutable ProductCode, empty by default; as a data class, equality compares only
 * that code.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

import androidx.annotation.Keep

@Keep
data class MstProductPrdPrice(
    var ProductCode: String = ""
)
