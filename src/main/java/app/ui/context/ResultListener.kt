/*
 * Defines a callback keyed by requestKey, with sticky and one-shot flags, plus a factory that
 * builds one from lambdas.
 */
package app.ui.context

import android.os.Bundle

/**
 * Callback for a result identified by [requestKey].
 */
interface ResultListener {
    val requestKey: String
    /**
     * Defaults are non-sticky and one-shot, so implementations override only what differs.
     */
    fun isStickyRequest(): Boolean = false
    fun isOneShot(): Boolean = true
    fun onResult(bundle: Bundle)

    /**
     * Because this is a companion, callers can write ResultListener.create or
     * ResultListener.fromProvider directly.
     */
    companion object ResultListenerFactory {
        // 基于 Provider 的构造
        fun fromProvider(
            requestKeyProvider: () -> String,
            isSticky: Boolean = false,
            isOneShot: Boolean = true,
            onResult: (Bundle) -> Unit,
        ): ResultListener = ResultListenerImpl(requestKeyProvider, isSticky, isOneShot, onResult)

        // 使用直接指定的 requestKey 构造（会基于常量构造 Provider）
        fun create(
            requestKey: String,
            isSticky: Boolean = false,
            isOneShot: Boolean = true,
            onResult: (Bundle) -> Unit,
        ): ResultListener = fromProvider({ requestKey }, isSticky, isOneShot, onResult)

        private class ResultListenerImpl(
            private val requestKeyProvider: () -> String,
            private val isSticky: Boolean,
            private val isOneShot: Boolean,
            private val onResultCallback: (Bundle) -> Unit,
        ) : ResultListener {
            // The provider runs on every read, so the key can change between reads. The lambda
            // from create always returns the same string.
            override val requestKey: String get() = requestKeyProvider()
            override fun isStickyRequest(): Boolean = isSticky
            override fun isOneShot(): Boolean = isOneShot
            override fun onResult(bundle: Bundle) = onResultCallback(bundle)
        }
    }
}
