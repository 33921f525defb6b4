/*
 * Pairs a product code with TemData items; listTem substitutes a new empty list when list is null.
 */
package com.ellalor.ecore.modules.etem.mvp.model.body

data class IdNoByProductCode(
        var productCodeUser : String,
        var list : ArrayList<TemData>? = ArrayList(),
        var checkIsExist : Boolean? = false
) {

    fun listTem(): ArrayList<TemData> {
        return list ?: ArrayList()
    }

}
