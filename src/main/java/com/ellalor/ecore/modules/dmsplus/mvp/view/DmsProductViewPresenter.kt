/*
 * Product view callbacks; showProducts has no body and must be implemented, while getUrlProduct
 * defaults to empty.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.ProductData
import com.ellalor.ecore.modules.traceinfo.mvp.model.UrlResponse

interface DmsProductViewPresenter : View {
    fun showProducts(data: ProductData)
    fun getUrlProduct(response: UrlResponse){}
}
