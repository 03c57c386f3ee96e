/*
 * Computes a file's MD5 digest by streaming it in 10240-byte chunks, renders the digest as
 * lowercase hex and compares it with an expected string.
 */
package app.web

import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/** Convert a byte to a two-digit lowercase hex string. */
private fun toHex(b: Byte): String {
    // Byte formatting is unsigned and zero-padded: 10 gives "0a" and -1 gives "ff".
    return String.format("%02x", b)
}

/** Convert the byte array to a hex string. */
fun toHexString(inBytArr: ByteArray): String {
    val sb = StringBuilder()
    for (b in inBytArr) {
        sb.append(toHex(b))
    }

    return sb.toString()
}

private fun md5(file: File): ByteArray {
    try {
        val digest = MessageDigest.getInstance("MD5")
        val byteArray = ByteArray(10240)
        val inputStream = file.inputStream()

        while (true) {
            val num = inputStream.read(byteArray)
            if (num != -1) {
                digest.update(byteArray, 0, num)
            } else {
                break
            }
        }

        inputStream.close()

        return digest.digest()
    } catch (e: NoSuchAlgorithmException) {
        throw RuntimeException("MD5 algorithm not found.")
    }
}

fun checksumMatches(hex: String?, file: File): Boolean {
    // A null or blank expected value returns false without reading the file.
    if (hex.isNullOrBlank()) {
        return false
    }

    // The comparison is case-sensitive, so an expected value in uppercase hex never matches.
    return toHexString(md5(file)) == hex
}
