package app.ui.context

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment

/**
 * Hands a page's info (its event model) to the next page through arguments or an intent, and
 * finds the page state a fragment belongs to: the fragment's own, else its parents', else its
 * activity's.
 */
object FragmentNavigation {

    /**
     * Every put and read here uses this one key, so writer and reader must match.
     */
    const val KEY_PAGE_INFO = "\$inspo_event_params_model_key"

    @JvmStatic
    fun putPageInfo(args: Bundle, pageInfo: Parcelable?) {
        args.putParcelable(KEY_PAGE_INFO, pageInfo)
    }

    @JvmStatic
    fun putPageInfo(intent: Intent, pageInfo: Parcelable?) {
        intent.putExtra(KEY_PAGE_INFO, pageInfo)
    }

    /**
     * These aliases write the same single key, so a later put replaces an earlier one.
     */
    @JvmStatic
    fun putEventModel(args: Bundle, eventModel: Parcelable?) = putPageInfo(args, eventModel)

    @JvmStatic
    fun putEventModel(intent: Intent, eventModel: Parcelable?) = putPageInfo(intent, eventModel)

    @JvmStatic
    fun putParams(args: Bundle, params: Parcelable?) = putPageInfo(args, params)

    /**
     * Null when the intent holds nothing under the key.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun <T : Parcelable> readPageInfo(intent: Intent): T? = intent.getParcelableExtra(KEY_PAGE_INFO)

    /**
     * Null when the bundle is null or holds nothing under the key.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun <T : Parcelable> readPageInfo(args: Bundle?): T? = args?.getParcelable(KEY_PAGE_INFO)

    /** The page state of the fragment, or of the nearest parent fragment or activity that has one. */
    @JvmStatic
    fun from(fragment: Fragment): PageState<*>? {
        var current: Fragment? = fragment
        // Walks up through the parent fragments. The activity is checked only when no fragment in
        // the chain is a PageState.
        while (current != null) {
            (current as? PageState<*>)?.let { return it }
            current = current.parentFragment
        }
        // A detached fragment has no activity, which gives null.
        return from(fragment.activity)
    }

    @JvmStatic
    fun from(activity: Activity?): PageState<*>? = activity as? PageState<*>

    @JvmStatic
    fun findPage(fragment: Fragment): PageState<*>? = from(fragment)

    @JvmStatic
    fun fromFragment(fragment: Fragment): PageState<*>? = from(fragment)

    @JvmStatic
    fun getPageState(fragment: Fragment): PageState<*>? = from(fragment)
}

/** Puts the page info into these arguments (the key FragmentNavigation reads). */
fun Bundle.putPageInfo(pageInfo: Parcelable?) = FragmentNavigation.putPageInfo(this, pageInfo)
