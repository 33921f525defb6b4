/*
 * Success callbacks for reading and changing user statuses, with empty default bodies so a view
 * overrides only what it uses.
 */
package com.ellalor.ecore.modules.skycic_messenger.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.skycic_messenger.mvp.model.InosUserStatus

interface InosUserViewPresenter : View {

    fun getInosUserStatusesSuccess(usersStatus: java.util.ArrayList<InosUserStatus>) {}
    fun changeInosUserSatusSuccess() {}
}
