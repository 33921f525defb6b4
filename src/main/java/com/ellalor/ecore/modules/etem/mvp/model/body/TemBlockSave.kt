/*
 * Pairs a MapIdInBox with a TemInBlock list, both created non-null by default.
 */
package com.ellalor.ecore.modules.etem.mvp.model.body

class TemBlockSave(
        var Map_IDInBox: MapIdInBox? = MapIdInBox(),
        var Lst_Map_IDInBox: ArrayList<TemInBlock>? = arrayListOf()
)
