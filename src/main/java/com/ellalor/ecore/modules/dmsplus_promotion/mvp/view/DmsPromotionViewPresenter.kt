/*
 * Extends the shared View with three callbacks for promotion, main-type and type responses, each
 * with an empty default body, so an implementer overrides only the ones it needs.
 */
package com.ellalor.ecore.modules.dmsplus_promotion.mvp.view

import com.ellalor.ecore.main.mvp.View
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionDmsResponse
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionMainTypeResponse
import com.ellalor.ecore.modules.dmsplus_promotion.mvp.model.PromotionPrmTypeResponse

interface DmsPromotionViewPresenter : View {
    fun showPromotion(response: PromotionDmsResponse) {
    }
    fun showPromotionMainType(response: PromotionMainTypeResponse) {

    }
    fun showPromotionPrmType(response: PromotionPrmTypeResponse) {

    }
}
