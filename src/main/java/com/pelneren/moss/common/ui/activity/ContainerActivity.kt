/*
 * Hosts one BaseFragment subclass in a single container view and throttles back presses. onCreate
 * optionally sets a layout, then reuses the fragment already in the container or adds a new one
 * from createFragment, keeping only a weak reference to it. Back presses only increment a
 * MutableStateFlow, and a collector in lifecycleScope reacts only to the value 1. It runs the
 * default back handling when no BaseFragment is both active and ready, then resets the count to 0
 * after 500 ms.
 */
package com.pelneren.moss.common.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.paging.BaseFragment
import com.pelneren.moss.common.util.isFragmentActive
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

abstract class ContainerActivity<T: BaseFragment> : BaseActivity() {

    companion object {
        const val TAG = "ContainerActivity"
        const val CONTAINER_DATA_BUNDLE = "CONTAINER_DATA_BUNDLE"
    }

    /** Fragment's tag. **/
    open val tag: String? = null
    /** Fragment's layoutId. **/
    open val layoutId: Int = 0
    /** Whether current activity use Eventbus. **/
    override val eventBusEnabled: Boolean = false
    /** Whether the page asks for a toolbar above the fragment. **/
    open val hasToolbar: Boolean = false
    /** Whether the back key works on this page: while false, back presses are ignored. **/
    open val isBackEnabled: Boolean = true
    /** The page's transition style when it differs from [BaseActivity.styleConfig]'s default. **/
    protected open val containerStyle: ActivityStyle? = null

    /**
     * Falls back to BaseActivity's style when containerStyle is null; BaseActivity reads this in
     * onCreate and again in finish.
     */
    override val styleConfig: ActivityStyle
        get() = containerStyle ?: super.styleConfig

    /** Fragment's reference. **/
    var fragmentRef = WeakReference<T>(null)
    /** A reference that is used to access `BaseFragment` by sub-classes. **/
    protected val fragment: BaseFragment?
        get() = fragmentRef.get()

    /** The container id of the fragment. **/
    private val containerId: Int = android.R.id.content

    /**
     * ensureFragment both looks up and adds the fragment here; an overridden id must exist in the
     * layout set by applyLayout.
     */
    open fun getContainerId(): Int = containerId

    open fun applyLayout() {
        // With layoutId 0, no content view is set and the fragment goes straight into
        // android.R.id.content.
        if (layoutId != 0) {
            setContentView(layoutId)
        }
    }

    open fun ensureFragment(): Fragment {
        // After recreation the FragmentManager has already restored the fragment into the
        // container, so it is found and no second copy is added. A fragment there of another type
        // casts to null, and a new one is added alongside it.
        val fragment =  supportFragmentManager.findFragmentById(getContainerId()) as? T
            ?: run { createFragment() }.let {
                supportFragmentManager.beginTransaction().apply {
                    add(getContainerId(), it, tag)
                    // commit() is asynchronous, so a new fragment is not yet attached when
                    // ensureFragment returns.
                    commit()
                }
                it
            }
        // The FragmentManager owns the fragment; this reference only reads it and yields null once
        // the fragment is released.
        this@ContainerActivity.fragmentRef = WeakReference(fragment)
        return fragment
    }

    abstract fun createFragment(): T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before ensureFragment so the container view exists when the
        // fragment is added.
        applyLayout()
        ensureFragment()

        initBackPressFlow()
    }

    /**
     * Holds the number of presses since the last reset. The collector is suspended during its 500
     * ms delay, so presses then raise the value to 2 or 3 and are dropped when it is reset to 0.
     */
    private val backPressFlow: MutableStateFlow<Int> = MutableStateFlow(0)

    private fun initBackPressFlow() {
        // Collection is tied to the activity's lifecycleScope and stops when the activity is
        // destroyed.
        this@ContainerActivity.lifecycleScope.launch {
            backPressFlow.collect { pressed ->
                when (pressed) {
                    1 -> {
                        val shouldCallSuperOnBackPressed = supportFragmentManager.fragments.toList()
                            .filterIsInstance<BaseFragment>()
                            .filter { fragment ->
                                fragment.isFragmentActive()
                                        && fragment.isReady()
                            }.isEmpty()
                        // When some fragment is active and ready, the press does nothing here
                        // apart from starting the 500 ms lockout.
                        if (shouldCallSuperOnBackPressed) {
                            super.onBackPressed()
                        }
                        delay(500)
                        backPressFlow.value = 0
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        if (!isBackEnabled) return
        // From 0, a first press gives 1 and is handled; a second press before the reset gives 2
        // and is ignored.
        backPressFlow.value = backPressFlow.value + 1
    }
}
