package com.ellalor.ecore.utils

import java.util.regex.Pattern

object AppRequire {
    fun isPhoneNumber(phoneNumber: String): Boolean {
        // find() with no anchors matches a substring, so any input containing a 0 followed by nine
        // digits passes, including longer strings.
        val pattern = Pattern.compile("[0][0-9]{9}")
        val matcher = pattern.matcher(phoneNumber)
        if (matcher.find()) return true
        return false
    }

    fun isEmail(email: String): Boolean {
        // Anchored at both ends, so the whole string must be one address; the top-level domain
        // must be 2 to 6 letters.
        val p = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE)
        val m = p.matcher(email)
        if (m.find()) return true
        return false
    }
}
