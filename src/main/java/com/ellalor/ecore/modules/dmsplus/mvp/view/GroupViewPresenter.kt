/*
 * Callback that shows product-group data; its empty default body makes overriding optional.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.ProductGroupData

interface GroupViewPresenter : View {
    fun showGroup(data: ProductGroupData){}
}
