/*
 * Groups an export header, a product record and TemData items, each null until assigned.
 */
package com.ellalor.ecore.modules.etem.mvp.model

import com.ellalor.ecore.modules.etem.mvp.model.body.ExportInfo
import com.ellalor.ecore.modules.etem.mvp.model.body.InvVerifiedIDInOut
import com.ellalor.ecore.modules.etem.mvp.model.body.TemData

class ExportInfoAndProduct {
    var exportinfo : ExportInfo? = null
    var product : InvVerifiedIDInOut? = null
    var tems : List<TemData>? = null
    /**
     * Each accessor returns the field, or a new empty default that is not stored back.
     */
    fun exportinfo() : ExportInfo{
        return exportinfo ?: ExportInfo()
    }
    fun product() : InvVerifiedIDInOut{
        return product?:InvVerifiedIDInOut()
    }

    fun tems(): List<TemData> {
        return tems ?: ArrayList()
    }
}
