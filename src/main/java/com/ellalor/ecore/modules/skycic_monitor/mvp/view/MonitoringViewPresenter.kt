/*
 * Callback the monitoring presenter uses to hand fetched online visitors to the screen.
 */
package com.ellalor.ecore.modules.skycic_monitor.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.skycic_monitor.mvp.model.OnlineVisitor

interface MonitoringViewPresenter : View {

    abstract fun showOnlineVisitor(conversations: ArrayList<OnlineVisitor>)

}
