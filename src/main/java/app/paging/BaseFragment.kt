package app.paging

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import app.fps.FpsHost
import app.fps.FpsScene
import page.PageInfo
import app.ui.context.*
import app.watchdog.Watchdog
import com.pelneren.moss.common.util.whenResumed
import org.greenrobot.eventbus.EventBus

/**
 * Base fragment class with lifecycle and event tracking support
 */
abstract class BaseFragment : Fragment(),
    ViewSetup,
    PermissionCallback by PermissionCallbackDelegate(),
    DisplayConfig by KeyboardAwareContext(),
    CacheHolder by CacheHolderDelegate(),
    Resumable by NetworkAwareContext(),
    DurationTracker by StayDurationContext(),
    DelayedAction by PageEventContext(),
    HiddenChangeDispatcher by HiddenChangeDelegate(),
    PermissionRequester,
    ViewBinder,
    AppNavigator,
    Checkable,
    Refreshable,
    FpsHost {

    /**
     * Whether to automatically register EventBus in onAttach
     */
    open val eventBusEnabled: Boolean = false

    /**
     * Whether to register the window keyboard listener when the page view is created
     */
    open val windowBindingEnabled: Boolean = false

    /**
     * Whether to set up back navigation when the page view is created
     */
    open val backNavigationEnabled: Boolean = false

    /**
     * Whether to run the watchdog check once the fragment is resumed
     */
    open val deferredCallbackEnabled: Boolean = false

    abstract val layoutRes: Int

    /** The page's name in events ("credits_page" and the like); empty for a page without one. */
    open val pageName: String = ""

    override val scrollListeners: MutableList<FpsHost.ScrollListener> = ArrayList()

    open val viewModel: BaseViewModel by activityViewModels()

    /** Holds the view binding of the current view; cleared when the view is destroyed. */
    private val viewBindingHolder = ViewBindingHolder()

    /** The binding [bindView] made for the current view, or null while there is no view. */
    open val binding: ViewBinding?
        get() = viewBindingHolder.binding

    /** Binds the page's view; a page without a binding class keeps this default. */
    override fun bindView(view: View): ViewBinding = ViewBinding { view }

    /** A page that handles back itself (see ContainerActivity) returns true. */
    override fun isReady(): Boolean = false

    override fun onTimeout(currentTimeMillis: Long) = Refreshable.RefreshableDefaults.onTimeout(this, currentTimeMillis)

    override fun onRefresh() = Refreshable.RefreshableDefaults.onRefresh(this)

    open val title: String by lazy {
        // Computed on first read and then cached, so a page state set later does not change the
        // title. With no page state the title is empty.
        val key = pageState
        return@lazy key?.key ?: ""
    }

    val subtitle: String by lazy {
        (pageState?.result as? PageInfo)?.pageName() ?: ""
    }

    override val scene: FpsScene get() = FpsScene(title, subtitle)

    override val extras: Map<String, Any>
        get() = LinkedHashMap()

    override val activity2: ComponentActivity? get() = activity

    override fun getContext2(): Context? {
        return context
    }

    fun getLifecycleOwner(): LifecycleOwner {
        return viewLifecycleOwner
    }

    override fun onBackPressed(): Boolean {
        // Give the top-most visible child page the first chance to handle back
        return childFragmentManager.fragments.reversed().any {
            // Only children that are visible get a chance, and only while this page is resumed; a
            // child returning true stops the scan. If none handles it, the default back handling
            // runs.
            it.isVisible && isResumed && (it as? BaseFragment)?.onBackPressed() == true
        } || super.onBackPressed()
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        super.setupViews(view, savedInstanceState)
        if (windowBindingEnabled) {
            attach(requireActivity(), this, viewModel, viewLifecycleOwner, requireActivity().window)
        }
        if (backNavigationEnabled) {
            this.setupBackNavigation()
        }
        initViews(view, savedInstanceState)
    }

    /** The page's own view setup, run last in [setupViews]. */
    open fun initViews(view: View, savedInstanceState: Bundle?) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Checking first keeps a second attach from registering the same subscriber twice.
        if (eventBusEnabled && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // This runs on every attach, but the view model is scoped to the activity and registers
        // each receiver at most once, so re-attaching does not add duplicates.
        viewModel.registerEventBus()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.onDetach2(this)
        this.onAttach2(this)
        this.onStateChange(this)
        this.onFragmentReady(this)
        this.attachTo()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The last argument is false because the fragment manager attaches the view to the
        // container itself.
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        // This runs even when eventBusEnabled is false, so a page that registered itself some
        // other way is still removed here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.setTracked(this, hidden)
        dispatchHiddenChanged(hidden)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        val act = requireActivity()
        onPermissionResult(requestCode, permissions, grantResults, act)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is tied to the view lifecycle owner, so it is released when the view is
        // destroyed.
        val binding = bindView(view)
        viewBindingHolder.setupView(this, binding, viewLifecycleOwner)
        setupViews(view, savedInstanceState)

        // This is observed on the view lifecycle, so the observer goes away with the view and not
        // with the fragment.
        viewLifecycleOwner.observeLifecycle()

        if (deferredCallbackEnabled) {
            // The check runs only once the fragment reaches the resumed state, and not as soon as
            // the view is created.
            whenResumed {
                Watchdog.checkHost(this)
            }
        }
    }
}
