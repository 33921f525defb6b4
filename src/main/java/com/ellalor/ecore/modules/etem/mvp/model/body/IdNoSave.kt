/*
 * Bundles an IDNo with OrgID and two product codes.
 */
package com.ellalor.ecore.modules.etem.mvp.model.body

data class IdNoSave(
        var IDNo : String? = "",
        val OrgID : String? = "",
        val ProductCode : String? = "",
        val ProductCodeUser : String? = ""
)
