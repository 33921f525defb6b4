package com.ellalor.ecore.modules.dmsplus.mvp.model.reponse

import com.ellalor.ecore.api.model.response.MySummaryTable

/**
 * c_K_DT_Sys is typed Any, so its shape is left unchecked.
 */
data class ProductGroupData(
		val Lst_Mst_ProductGroup: List<MstProductGroup>,
		val MySummaryTable: MySummaryTable,
		val c_K_DT_Sys: Any
)
