/*
 * Declares the view callback through which a presenter hands report inventory data to a screen.
 */
package com.ellalor.ecore.modules.workspace.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.workspace.mvp.model.response.WSRptInventoryData

interface WSReportViewPresenter : View {
    fun showRptInventory(data: WSRptInventoryData)
}
