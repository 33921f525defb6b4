/*
 * Wraps the organization list so callers need no null checks.
 */
package com.ellalor.ecore.modules.etem.mvp.model.response

import java.util.ArrayList

class OrgInfoData(
        val Lst_Mst_NNT: ArrayList<OrgInfo>?
) {
   fun getOrg(): ArrayList<OrgInfo> {
        // A missing list yields a new empty list on each call, so anything added to it is lost.
        return Lst_Mst_NNT ?: ArrayList()
    }
}
