/*
 * Wraps a single CKDTSys; as a plain class, its equality is by reference.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

import com.ellalor.ecore.modules.account.mvp.model.CKDTSys

class MinVersionData (
        var c_K_DT_Sys: CKDTSys
)
