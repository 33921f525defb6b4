/*
 * Wraps the permission list; permissions returns a new empty list on each read while the list is
 * null.
 */
package com.ellalor.ecore.modules.workspace.mvp.model.response

data class WSPermissionData(
        val Lst_InosPermission: ArrayList<WSPermission>?
) {
    val permissions: ArrayList<WSPermission>
        get() = Lst_InosPermission ?: arrayListOf()
}
