/*
 * Data class wrapping a single organization ID, defaulting to zero.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

data class OrgPrdPrice (
    var OrgID : Long = 0
)
