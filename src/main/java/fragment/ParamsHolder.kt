package fragment

import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.ui.context.PageState

class ParamsHolder<T>: PageState<T> {

    lateinit var fragment: Fragment
    private var params: T? = null

    override fun Fragment.onAttachFragment() {
        this@ParamsHolder.fragment = this
    }

    override val result: T?
        get() {
            // Before onAttachFragment runs, fragment is unset, so callers get null instead of an
            // exception.
            if(!::fragment.isInitialized) return null
            // The first successful read is cached in params, so later reads return the same object
            // even if the arguments change.
            if (params == null) {
                params = fragment.arguments?.getParcelable<Parcelable>("\$inspo_event_params_model_key") as T?
            }
            return params
        }

    override val extras2: MutableMap<String, Any?>
        get() = mutableMapOf()

    override val key: String
        get() = ""
}
