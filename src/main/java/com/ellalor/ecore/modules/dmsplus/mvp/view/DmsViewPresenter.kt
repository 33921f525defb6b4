/*
 * View callbacks for the order screen: current user info, order types, an order number string,
 * product prices, price detail and promotion results. Every method has an empty default body, so
 * an implementer overrides only the ones it uses and ignores the rest.
 */
package com.ellalor.ecore.modules.dmsplus.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.CalcPromotionData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.OrderTypeResponse
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.PrdPriceData
import com.ellalor.ecore.modules.dmsplus.mvp.model.reponse.PrdPriceDetailData
import com.ellalor.ecore.modules.etem.mvp.model.response.CurrentUserInfoResponse

interface DmsViewPresenter : View {
    fun showCurrentInfo(response: CurrentUserInfoResponse){}
    fun showOrderType(response: OrderTypeResponse){}
    fun getSeqCommonDms(orderNo: String){}
    fun showPrdPrice(data: PrdPriceData){}
    fun showPromotions(data: CalcPromotionData){}
    fun getPrdPriceDtl(data: PrdPriceDetailData){}

}
