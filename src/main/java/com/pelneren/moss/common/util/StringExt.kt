/*
 * Free-standing helpers for strings and bytes: hex encoding, MD5 digests of strings, byte arrays
 * and OkHttp request bodies, URL extraction, JSON pretty-printing and turning Markdown-style links
 * into clickable spans. The MD5 helpers feed their digest into bytesToHexTrimmed, so every hash
 * comes out as lowercase hex with two characters per byte.
 */
package com.pelneren.moss.common.util

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.AppHolder
import okhttp3.RequestBody
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.security.MessageDigest

fun bytesToHexTrimmed(src: ByteArray): String {
    val stringBuilder = StringBuilder("")
    for (i in src.indices) {
        // Masking with 0xFF maps a signed byte into the range 0..255. For example, byte -1 becomes
        // 255, which is written as "ff", and byte 10 becomes "a", which is padded to "0a".
        val v: Int = src[i].toInt() and 0xFF
        var hv = Integer.toHexString(v)
        if (hv.length == 1) { // 补零
            hv = "0$hv"
        }
        stringBuilder.append(hv)
    }
    return stringBuilder.toString().trim { it <= ' ' }
}

fun extractFirstUrl(text: String?): String? {
    if (text == null) {
        return ""
    }
    val pattern = "((http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)".toRegex()
    return try {
        pattern.findAll(text).forEach {
            // Group 0 is the whole match, so the first non-null group is the complete URL.
            val url = it.groups.firstOrNull()?.value
            if (url != null) {
                return url
            }
        }
        null
    } catch (e: Exception) {
        null
    }
}

/**
 * Only text starting with { or [ is reformatted, using a four-space indent; invalid JSON is logged
 * and the input is returned unchanged.
 */
fun prettyPrintJson(response: String): String? {
    var response = response
    try {
        if (response.startsWith("{")) {
            response = JSONObject(response).toString(4)
        } else if (response.startsWith("[")) {
            response = JSONArray(response).toString(4)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return response
}

fun Char.charToInt(): Int {
    return this.code
}

fun Any.simpleClassName(): String = this.javaClass.simpleName
fun String?.isNotNullOrBlank(): Boolean = !this.isNullOrBlank()
fun String?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()

fun String.md5Hex(): String {
    // Kotlin's toByteArray encodes as UTF-8, so equal strings always hash the same.
    return this.toByteArray().md5HexOfBytes()
}
 
 /**
  * writeTo serialises the body into an in-memory buffer, which is then hashed. If writing fails,
  * the hash of "{}" is returned instead.
  */
 fun RequestBody.md5OfBody(): String {
    val buffer = Buffer()
    // copy body content to the buffer
    try {
        this.writeTo(buffer)
    } catch (e: IOException) {
        e.printStackTrace()
        return "{}".toByteArray().md5HexOfBytes()
    }

    return buffer.readByteArray().md5HexOfBytes()
}

 /**
  * Returns 32 hex characters, or "" if the digest cannot be computed.
  */
 fun ByteArray.md5HexOfBytes(): String {
    try {
        val md5 = MessageDigest.getInstance("MD5")
        val digested = md5.digest(this)
         return bytesToHexTrimmed(digested)
    } catch (e: Exception) {
        e.printStackTrace()
        return ""
    }
}

/**
 * Replaces each [label](url) with just label and makes that label open url when tapped. For "see
 * [a](u)", the match covers indices 4..9, so end is 10; "a" replaces it, and the span covers 4..5.
 */
fun linkifyMarkdown(source: CharSequence): CharSequence {
    val spannable = SpannableStringBuilder(source)
    val regex = Regex("""\[([^\]]+)\]\(([^\)]+)\)""")
    // Walk matches from last to first so earlier ranges stay valid after replacing
    regex.findAll(source).toList().reversed().forEach { match ->
        val label = match.groupValues[1]
        val url = match.groupValues[2]
        val start = match.range.first
        val end = match.range.last + 1
        val span = object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    app.util.openUrl(widget.context, url)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Without a call to super, only the link colour is applied, not the default underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ThemeRes.color.link_text.getColor()
            }
        }
        spannable.replace(start, end, label)
        spannable.setSpan(span, start, start + label.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}
