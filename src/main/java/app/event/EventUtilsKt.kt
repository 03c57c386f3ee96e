/*
 * Small helpers for preparing event values: a boolean-to-0/1 conversion and a UTF-8 truncation
 * limited by byte count.
 */
package app.event

import okhttp3.internal.and

fun Boolean.boolToInt(): Int {
    return if (this) 1 else 0
}

// Cuts the string to at most 256 UTF-8 bytes without splitting a multi-byte character.
fun String.truncateUtf8(): String {
    val src = this
    val byteArr = src.toByteArray(Charsets.UTF_8)
    val maxLength = 256
    return if (byteArr.size <= maxLength) {
        src
    } else {
        // Walks back from the last kept byte. A lead byte (≥0xC0) means its character may be
        // incomplete, so the cut is made before it; reaching an ASCII byte first keeps all 256
        // bytes.
        var byteForCheck = byteArr.sliceArray(0 until maxLength)
        (maxLength - 1 downTo 0).forEach { i ->
            val hexStr: String = Integer.toHexString(byteForCheck[i] and 0xff)
            val hex = Integer.parseInt(hexStr, 16)
            if (hex >= 0xc0) {
                return String(byteForCheck.sliceArray(0 until i), Charsets.UTF_8)
            }
            if (hex < 0x80) {
                return String(byteForCheck, Charsets.UTF_8)
            }
        }
        String(byteForCheck, Charsets.UTF_8)
    }
}
