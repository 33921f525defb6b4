/*
 * A knowledge base entry with its category, attachments, text and an optional tag.
 */
package com.ellalor.ecore.modules.skycic_livechat.mvp.model

data class Knowledgebase(
        val Attachments : ArrayList<Attachment>,
        val Cate        : Cate,
        val CateId      : Long,
        val Detail      : String,
        val Enabled     : Boolean,
        val Id          : Long,
        val OrgId       : Long,
        val Status      : Int,
        val Tag         : String? = "",
        val Title       : String
){
    /**
     * The "" default applies only to Kotlin constructor calls, so a null Tag from JSON becomes an
     * empty string here.
     */
    fun tag(): String = Tag ?: ""
}
