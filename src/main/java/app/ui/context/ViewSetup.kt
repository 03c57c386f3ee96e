package app.ui.context

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner

/**
 * Hooks a page runs once its view exists: setting up the views, then observing its view
 * lifecycle. Pages override what they need; the defaults do nothing.
 */
interface ViewSetup {

    /**
     * Runs first, while the views exist but nothing observes the lifecycle yet.
     */
    fun setupViews(rootView: View, savedInstanceState: Bundle?) {
    }

    fun LifecycleOwner.observeLifecycle() {
    }

    /** Called once the page's trackers and delayed actions are attached. */
    fun onFragmentReady() {
    }
}
