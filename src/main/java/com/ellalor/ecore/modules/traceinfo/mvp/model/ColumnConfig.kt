/*
 * Carries one column setting as five string fields, ColumnDesc through TypeID.
 */
package com.ellalor.ecore.modules.traceinfo.mvp.model

data class ColumnConfig(
    val ColumnDesc: String,
    val CoumnID: String,
    val FlagOSOrgView: String,
    val NetworkID: String,
    val TypeID: String
)
