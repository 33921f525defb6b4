/*
 * Three plain constants with no attached value, so callers match on the constant itself.
 */
package com.ellalor.ecore.modules.skycic_messenger.enums

enum class ContactGet {
    ALL,

    ORG,

    MYLIST
}
