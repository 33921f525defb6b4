/*
 * Holds only the c_K_DT_Sys value, typed as CKDTSys.
 */
package com.ellalor.ecore.modules.inventory.mvp.model.response

import com.ellalor.ecore.modules.account.mvp.model.CKDTSys

class GenNoData(val c_K_DT_Sys: CKDTSys)
