/*
 * Five view states whose value equals their declaration order, from None as 0 to Normal as 4.
 */
package com.ellalor.ecore.modules.skycic_messenger.enums

enum class ChatSessionViewStatus(val value: Int) {
    None(0),
    Requesting(1),
    Requested(2),
    Rejected(3),
    Normal (4),
    ;
}
