/*
 * Immutable data class with one PackageId string; equals and hashCode depend only on it.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

data class InosDetail(
    val PackageId: String = "",
)
