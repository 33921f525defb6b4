/*
 * Activity codes with gaps, so value differs from ordinal, for example Edit is 5 while its ordinal
 * is 2.
 */
package com.ellalor.ecore.modules.skycic_messenger.enums

enum class MessengerChatActivities(val value: Int) {
    Normal(0),
    SendFile(1),
    Edit(5),
    AddUser(10),
    RemoveUser(11),
    Leave(12),
    Rename(13),
    Stick(14)
}
