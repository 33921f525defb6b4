/*
 * Checks phone numbers and emails against regular expressions, and produces or verifies salted
 * PBKDF2 password hashes. passwordHash writes hex "salt:hash", and passwordMatches takes the salt
 * back out of a stored value to recompute and compare, so both must keep that layout.
 */
package com.ellalor.ecore.utils

import java.security.SecureRandom
import java.util.regex.Pattern
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

object AppRequire {
    fun isPhoneNumber(phoneNumber: String): Boolean {
        // find() searches anywhere in the text, so "0" plus nine digits inside a longer string
        // also passes, e.g. "x0912345678y" returns true.
        val pattern = Pattern.compile("[0][0-9]{9}")
        val matcher = pattern.matcher(phoneNumber)
        if (matcher.find()) return true
        return false
    }

    fun isEmail(email: String): Boolean {
        val p = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE)
        val m = p.matcher(email)
        if (m.find()) return true
        return false
    }

    // The password is stored only as "salt:hash" (hex, salted PBKDF2), never as typed.
    fun passwordHash(password: String, salt: String = ByteArray(16).also { SecureRandom().nextBytes(it) }.joinToString("") { "%02x".format(it) }): String {
        // The salt's hex text itself is used as the salt bytes; a 256-bit key gives 32 bytes,
        // written as 64 hex characters after the colon.
        val spec = PBEKeySpec(password.toCharArray(), salt.toByteArray(), 10000, 256)
        val hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded
        return salt + ":" + hash.joinToString("") { "%02x".format(it) }
    }

    // A value stored before hashing (no salt) holds the password itself.
    fun passwordMatches(password: String, stored: String?): Boolean =
        if (stored != null && stored.contains(":")) passwordHash(password, stored.substringBefore(":")) == stored else password == stored
}
