/*
 * Hashes a string's UTF-8 bytes with SHA-256 and returns the digest as lowercase hex.
 */
package app.crypto

import java.security.MessageDigest

object Sha256Hasher {
    fun hash(input: String): String {
        val bytes =
            MessageDigest
                .getInstance("SHA-256")
                .digest(input.toByteArray())
        // Each byte becomes two hex digits, so the result is always 64 characters.
        return bytes.fold("") { acc, b -> acc + "%02x".format(b) }
    }
}
