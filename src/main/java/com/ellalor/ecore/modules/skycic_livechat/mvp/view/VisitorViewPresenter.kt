/*
 * Callbacks for visitor details, visit history and property-update success. Each has an empty
 * default, so implementers override only what they use.
 */
package com.ellalor.ecore.modules.skycic_livechat.mvp.view

import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.skycic_livechat.mvp.model.VisitorInfo

import java.util.ArrayList

interface VisitorViewPresenter : View {
    fun updatePropSuccess(){}
    fun showVisitorInfo(visitorInfo: VisitorInfo){}
    fun showVisitHistory(visitHistory: ArrayList<VisitorInfo>){}

    /**
     * These overrides call View's defaults unchanged, so error and session-expiry handling is
     * whatever View supplies.
     */
    override fun showError(message:String, data: ErrorData?) {
        super.showError(message, data)
    }

    override fun showSessionExpire() {
        super.showSessionExpire()
    }

    override fun showError(data: ErrorInfoData) {
        super.showError(data)
    }
}
