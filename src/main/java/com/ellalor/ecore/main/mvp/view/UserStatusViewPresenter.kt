/*
 * Reports a numeric user status and a status change; both must be overridden.
 */
package com.ellalor.ecore.main.mvp.view

import com.ellalor.ecore.main.mvp.View

interface UserStatusViewPresenter : View {

    fun showUserStatus(status: Int)

    fun changeUserStatusSuccess()

}
