/*
 * Contact and name details for one IDNo; fields default to empty strings yet still accept null.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

data class OnlyID(
        val ContactPhone: String? = "",
        val CustomerName: String? = "",
        val DealerNameUser: String? = "",
        val IDNo: String? = "",
        val NNTFullName: String? = "",
        val NNTMobile: String? = "",
        val NNTPhone: String? = ""
)
