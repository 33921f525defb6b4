/*
 * Callback contract for a screen listing Org entries: implementers must render the list, while
 * session-expiry and error calls forward to the View defaults.
 */
package com.ellalor.ecore.modules.account.mvp.view

import com.ellalor.ecore.api.model.response.ErrorData
import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.ErrorInfoData
import com.ellalor.ecore.modules.account.mvp.model.Org
import java.util.ArrayList

interface OrgViewPresenter: View {
    fun showOrg(orgs: ArrayList<Org>)

    override fun showSessionExpire() {
        super.showSessionExpire()
    }

    override fun showError(data: ErrorInfoData) {
        super.showError(data)
    }

    override fun showError(message: String, data: ErrorData?) {
        super.showError(message, data)
    }
}
