/*
 * Data class wrapping one partner group code, empty by default.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

data class PartnerGroupPrdPrice (
    var PartnerGroupCode : String = ""
)
