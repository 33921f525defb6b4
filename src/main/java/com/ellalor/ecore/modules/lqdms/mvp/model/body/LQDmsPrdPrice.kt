/*
 * Pairs an OrgID with a PrdPriceCode; both are nullable.
 */
package com.ellalor.ecore.modules.lqdms.mvp.model.body

class LQDmsPrdPrice(
    var OrgID: Long? = 0,
    var PrdPriceCode: String? = ""
)
