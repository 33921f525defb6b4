/*
 * Declares the callbacks an alias screen gets after loading, adding, editing or deleting aliases.
 */
package com.ellalor.ecore.modules.setting.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.setting.mvp.model.Alias

interface AliasViewPresenter : View {

    fun showAddSuccess()

    fun showEditSuccess()

    fun showAlias(alias: ArrayList<Alias>)

    fun showDeleteSuccess()
}
