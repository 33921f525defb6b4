/*
 * One required callback that hands the view a mail-send response.
 */
package com.ellalor.ecore.main.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.main.mvp.model.MailGateResponse

interface MailGateViewPresenter : View {
    fun sendMailSuccess(response: MailGateResponse)
}
