/*
 * Holds one visitor's details in private nullable fields that callers can read only through the
 * same-named functions, which never return null.
 */
package com.ellalor.ecore.modules.skycic_livechat.mvp.model

data class VisitorInfo(
        private val id: Long?,
        private val vid: String?,
        private val vin: String?,
        private val browser: String?,
        private val mscount: Int?,
        private val phone: String?,
        private val lastvisit: String?,
        private val ip: String?,
        private val agents: String?,
        private val startdate: String?,
        private val enddate: String?,
        private val email: String?
) {
    /**
     * Each accessor falls back when its field is null: 0L or 0 for the numeric fields, an empty
     * string for the text fields.
     */
    fun id() = id ?: 0L

    fun vid() = vid ?: ""

    fun vin() = vin ?: ""

    fun browser() = browser ?: ""

    fun mscount() = mscount ?: 0

    fun phone() = phone ?: ""

    fun lastvisit() = lastvisit ?: ""

    fun ip() = ip ?: ""

    fun agents() = agents ?: ""

    fun startdate() = startdate ?: ""

    fun enddate() = enddate ?: ""

    fun email() = email ?: ""
}
