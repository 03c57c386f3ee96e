/*
 * Carries a numeric error code and an optional patch reject reason, along with a mutable details
 * map seeded from both for JSON reporting. addDetail returns the same instance, so calls can
 * chain.
 */
package kama.offline

import kama.RejectReason as PatchRejectReason
import utils.JsonUtils

class KamaException(
    val errorCode: Int,
    message: String,
    val patchInfo: PatchRejectReason? = null,
    cause: Throwable? = null
) : IllegalStateException(message, cause) {

    val originalCause: Throwable? = cause

    val details: MutableMap<String, Any?> = mutableMapOf<String, Any?>().apply {
        put("error_code", errorCode)
        put("patch_reject_scene", patchInfo?.text)
        put("patch_reject", JsonUtils.flagOf(patchInfo != null))
    }

    fun addDetail(key: String, value: Any?): KamaException {
        details[key] = value
        return this
    }

    fun toJsonString(): String = JsonUtils.safeRun { JsonUtils.toJson(details) } ?: ""

    fun getRootCause(): Throwable = originalCause ?: this
    /**
     * Prefers the cause's message, then this exception's own message, then an empty string.
     */
    fun getDisplayMessage(): String = originalCause?.message ?: message ?: ""
}
