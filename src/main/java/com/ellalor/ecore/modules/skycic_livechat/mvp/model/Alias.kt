package com.ellalor.ecore.modules.skycic_livechat.mvp.model

/**
 * Alias profile with all-nullable fields; the accessor functions return 0 or an empty string when
 * id, name or avatar is missing.
 */
class Alias(
    val id: Long?,
    val name: String?,
    val avatar: String?,
    val position: String?,
    val isDefault: Boolean?
) {
    fun id(): Long{
        return this.id ?: 0
    }

    fun name(): String {
        return this.name ?: ""
    }

    fun avatar(): String {
        return this.avatar ?: ""
    }
}
