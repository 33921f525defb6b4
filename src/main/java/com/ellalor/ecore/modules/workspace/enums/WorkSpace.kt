/*
 * Maps each workspace kind to a fixed integer code, zero through three.
 */
package com.ellalor.ecore.modules.workspace.enums

enum class WorkSpace(val value: Int) {
    SOLUTION(0),
    REPORT(1),
    FAQ(2),
    TICKET(3)
}
