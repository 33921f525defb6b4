/*
 * Carries one ticket's fields as nullable constructor values and exposes each through a same-named
 * function that never returns null: text falls back to an empty string and numbers to 0. Assignee
 * and department stay public and nullable with no such function, while followers is public and
 * also read through follower(). Only count can change after construction.
 */
package com.ellalor.ecore.modules.skycic_ticket.mvp.model

import java.util.ArrayList

/**
 * A plain class rather than a data class, so equals, hashCode and toString come from Any and two
 * tickets compare by identity.
 */
class Ticket( private val title: String?,
              private val id: Long?,
              private val recipientCode: String?,
              private val name: String?,
              private val email: String?,
              private val address: String?,
              private val type: String?,
              private val type2: String?,
              private val status: String?,
              private val priority: Long?,
              private val org: String?,
              private val priorityTitle: String?,
              private val updated: String?,
              private val created: String?,
              private val deadline: String?,
              private val duration: String?,
              private val source: String?,
              private val originalId: Long?,
              val assignee: Assignee?,
              val dep: Department?,
              val followers: ArrayList<Follower>?,
              private val tag: String?,
              private val phone: String?,
              private val site: Long?,
              private val orgId: Long?,
              private val product: String?,
              private val productBrand: String?,
              private val productModel: String?,
              private val productSpec: String?,
              private val productId: String?,
              private val refCode: String?,
              var count: Int = 0,
) {
    fun title() = title ?: ""
    /**
     * Numeric getters return 0L on null, so a missing id, priority, originalId, site or orgId
     * cannot be told apart from a real zero.
     */
    fun id() = id ?: 0L
    fun recipientCode() = recipientCode ?: ""
    fun name() = name ?: ""
    fun email() = email ?: ""
    fun address() = address ?: ""
    fun type() = type ?: ""
    fun type2() = type2 ?: ""
    fun status() = status ?: ""
    fun priority() = priority ?: 0L
    fun org() = org ?: ""
    fun priorityTitle() = priorityTitle ?: ""
    fun updated() = updated ?: ""
    fun created() = created ?: ""
    fun deadline() = deadline ?: ""
    fun duration() = duration ?: ""
    fun source() = source ?: ""
    fun originalId() = originalId ?: 0L
    fun tag() = tag ?: ""
    fun phone() = phone ?: ""
    fun site() = site ?: 0L
    fun orgId() = orgId ?: 0L
    fun product() = product ?: ""
    fun productBrand() = productBrand ?: ""
    fun productModel() = productModel ?: ""
    fun productSpec() = productSpec ?: ""
    fun productId() = productId ?: ""
    fun refCode() = refCode ?: ""
    /**
     * When followers is null this builds a new empty ArrayList on every call without storing it,
     * so items added to the result are lost.
     */
    fun follower() = followers ?: ArrayList()
}
