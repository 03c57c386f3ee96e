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
import app.fps.FpsHost
import app.fps.FpsScene
import app.page.PageInfo
import app.ui.context.*
import app.watchdog.Watchdog
import com.pelneren.moss.common.util.whenResumed
import org.greenrobot.eventbus.EventBus

/**
 * Base fragment class with lifecycle and event tracking support
 */
abstract class BaseFragment : Fragment(),
    PageLifecycle,
    PermissionCallback by PermissionHelper(),
    DisplayConfig by GlobalConfig(),
    Activity2Compat by ActivityHelper(),
    CacheHolder by CacheHelper(),
    Resumable by VisibilityHelper(),
    DurationTracker by FragmentHelper(),
    DelayedAction by PageHelper(),
    HiddenChangeDispatcher by HiddenChangeDelegate(),
    PermissionRequester,
    ViewBinder by LifecycleHelper(),
    AppNavigator,
    MessageHost,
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

    override val scrollListeners: MutableList<FpsHost.ScrollListener> = ArrayList()

    open val viewModel: BaseViewModel by activityViewModels()

    val title: String by lazy {
        // Computed on first read and then cached, so a page state set later does not change the
        // title. With no page state the title is empty.
        val key = pageState
        return@lazy key?.key ?: ""
    }

    val subtitle: String by lazy {
        (pageState?.result as? PageInfo)?.pageName() ?: ""
    }

    override fun getScene(): FpsScene = FpsScene(title, subtitle)

    override val extras: Map<String, Any>
        get() = LinkedHashMap()

    override fun getActivity2(): ComponentActivity? {
        return activity
    }

    override fun getContext2(): Context? {
        return context
    }

    override fun getLifecycleOwner(): LifecycleOwner {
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

    override fun onPageViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onPageViewCreated(view, savedInstanceState)
        if (windowBindingEnabled) {
            registerKeyboardListener(requireActivity(), this, viewModel, viewLifecycleOwner, requireActivity().window)
        }
        if (backNavigationEnabled) {
            this.setupBackNavigation()
        }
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
        this.onDetach2()
        this.onAttach2()
        this.onActivated()
        this.onFragmentAttached()
        this.onNestedFragmentAttached()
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
        this.onVisibilityChanged(hidden)
        notifyHiddenChanged(hidden)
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
        this.bindViewBinding(binding, viewLifecycleOwner)
        onPageViewCreated(view, savedInstanceState)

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
