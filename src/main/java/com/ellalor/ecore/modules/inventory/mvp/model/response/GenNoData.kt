package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.ellalor.ecore.modules.account.mvp.model.CKDTSys

/**
 * Wraps only the c_K_DT_Sys object carried in the response data.
 */
class GenNoData(private val c_K_DT_Sys: CKDTSys) {
  fun getC_K_DT_Sys(): CKDTSys {
    return c_K_DT_Sys
  }
}
