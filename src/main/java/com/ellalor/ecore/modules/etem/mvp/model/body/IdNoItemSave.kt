/*
 * Wraps one nullable IDNo string that defaults to empty.
 */
package com.ellalor.ecore.modules.etem.mvp.model.body

data class IdNoItemSave(
        val IDNo : String? = ""
) {

}
