/*
 * Declares the view callback that receives the workspace permission list once a presenter has
 * loaded it.
 */
package com.ellalor.ecore.modules.workspace.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.workspace.mvp.model.response.WSPermission

interface WorkSpaceViewPresenter : View {
    fun getWorkSpacePermissionSuccess(permissions: ArrayList<WSPermission>)
}
