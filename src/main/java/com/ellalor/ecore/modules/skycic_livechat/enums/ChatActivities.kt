/*
 * Numeric codes for chat events: visitor actions use 0–8, agent actions 10–14, and an agent close
 * uses 20, so value differs from ordinal.
 */
package com.ellalor.ecore.modules.skycic_livechat.enums

enum class ChatActivities(val value: Int) {
    VisitorMsg(0),
    VisitorOpenChat(1),
    VisitorOpenPopup(2),
    VisitorClosePopup(3),
    VisitorGotoPage(4),
    VisitorSendFile(5),
    VisitorLike(6),
    VisitorUnlike(7),
    VisitorRemoveRating(8),

    AgentMsg(10),
    AgentJoin(11),
    AgentLeave(12),
    AgentSendFile(13),
    AgentNote(14),
    AgentClose(20)
}
