package firebase.analytics.ext

import android.os.Bundle

/**
 * Collects event parameters for FirebaseAnalytics.logEvent { }.
 */
open class ParamsBuilder {
    private val bundle = Bundle()

    /**
     * A later call with the same key replaces the earlier value.
     */
    fun param(key: String, value: String) = bundle.putString(key, value)

    fun param(key: String, value: Long) = bundle.putLong(key, value)

    fun param(key: String, value: Double) = bundle.putDouble(key, value)

    fun param(key: String, value: Bundle) = bundle.putBundle(key, value)

    /**
     * Returns a copy, so later param calls do not change a Bundle already built.
     */
    fun build(): Bundle = Bundle(bundle)
}

/** Parameters of one logged event. */
class EventParamsBuilder : ParamsBuilder()

/** Parameters sent with every event. */
class DefaultParamsBuilder : ParamsBuilder()
