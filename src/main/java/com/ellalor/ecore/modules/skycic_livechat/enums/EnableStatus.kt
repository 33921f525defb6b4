/*
 * Record states by code: normal, trash and deleted use 0–2, while All uses 10.
 */
package com.ellalor.ecore.modules.skycic_livechat.enums

enum class EnableStatus(val value: Int) {
    Normal(0),
    Trash(1),
    Deleted(2),
    All(10)
}
