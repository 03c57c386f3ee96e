/*
 * A MultiTypeAdapter that sends item types with no binder of their own to PlaceHolderBinder and
 * absorbs exceptions thrown while items are replaced.
 */
package app.multitype

import com.drakeet.multitype.MultiTypeAdapter
import app.log.Logger

class SafeMultiTypeAdapter : MultiTypeAdapter() {

    init {
        /* 未单独注册的类型都交给占位 Binder 处理 */
        register(Any::class.java, PlaceHolderBinder())
    }

    override var items: List<Any>
        get() = super.items
        set(value) {
            try {
                // Any exception is logged and not rethrown, so the caller never sees a failed
                // assignment.
                super.items = value
            } catch (e: Exception) {
                Logger.logDebug("SafeMultiTypeAdapter") {
                    "catch exception $e"
                }
            }
        }

}
