/*
 * Wraps a single read-only OrgID, which defaults to 0L when not given.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

import androidx.annotation.Keep

@Keep
data class MstPrdPrice(
    val OrgID: Long = 0L
)
