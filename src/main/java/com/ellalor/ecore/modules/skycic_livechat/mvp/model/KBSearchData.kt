/*
 * Holds knowledge base entries found by a search, with the paging counters pc and pi.
 */
package com.ellalor.ecore.modules.skycic_livechat.mvp.model

data class KBSearchData(
        val list: ArrayList<Knowledgebase>,
        val pc   : Int,// page count
        val pi   : Int
)
