/*
 * Lazily reads a Parcelable parameter object from the attached fragment's arguments and caches it,
 * returning empty extras and an empty key.
 */
package fragment

import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.ui.context.PageState

class ParamsHolder<T>: PageState<T> {

    lateinit var fragment: Fragment
    private var params: T? = null

    override fun onAttachFragment(fragment: Fragment) {
        this@ParamsHolder.fragment = fragment
    }

    override fun getResult(): T?
        {
            // Returns null until onAttachFragment has run; a null read is not cached, so later
            // calls read the arguments again.
            if(!::fragment.isInitialized) return null
            if (params == null) {
                params = fragment.arguments?.getParcelable<Parcelable>("\$inspo_event_params_model_key") as T?
            }
            return params
        }

    override fun getExtras2(): MutableMap<String, Any?>
        = mutableMapOf()

    override fun getKey(): String
        = ""
}
