/*
 * Base class for dialog fragments. It inflates the subclass's layoutId, keeps the view binding,
 * and runs setupViews and then observeLifecycle once the view exists. Most interfaces are
 * implemented by `by` delegates, and onCreate hands the fragment to those delegates. EventBus
 * registration runs from onAttach to onDetach. When animateOnShow is on, the window animation is
 * cleared on stop and restored 500 ms after each resume.
 */
package app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.log.Logger
import app.paging.PageViewModel
import app.popup.BasePopupDialogFragment
import app.ui.context.CacheHolder
import app.ui.context.CacheHolderDelegate
import app.ui.context.DelayedAction
import app.ui.context.PageEventContext
import app.ui.context.DisplayConfig
import app.ui.context.KeyboardAwareContext
import app.ui.context.DurationTracker
import app.ui.context.StayDurationContext
import app.ui.context.FileChooser
import app.ui.context.ChooseFileContext
import app.ui.context.Navigator
import app.ui.context.PermissionCallback
import app.ui.context.PermissionCallbackDelegate
import app.ui.context.PermissionRequester
import app.ui.context.Refreshable
import app.ui.context.SoftInputController
import app.ui.context.DialogContext
import app.ui.context.ViewBinder
import app.ui.context.ViewBindingHolder
import app.ui.context.ViewSetup
import app.util.R
import app.util.mainHandler
import app.util.runOnResume
import app.util.runOnStop
import app.util.runOnceOnDestroy
import org.greenrobot.eventbus.EventBus

/**
 * Each `by` delegate is constructed with the fragment instance, so any state a delegate keeps
 * belongs to one dialog.
 */
abstract class BaseDialogFragment : BasePopupDialogFragment(),
    SoftInputController by DialogContext(),
    ViewSetup,
    PermissionCallback by PermissionCallbackDelegate(),
    DisplayConfig by KeyboardAwareContext(),
    CacheHolder by CacheHolderDelegate(),
    DurationTracker by StayDurationContext(),
    DelayedAction by PageEventContext(),
    FileChooser by ChooseFileContext(),
    Refreshable,
    Navigator,
    ViewBinder,
    PermissionRequester {

    /**
     * 是否启动 EventBus
     */
    open var eventBusEnabled = false

    /**
     * 为 true 时在 setupViews 中调用 initDialogWindow
     */
    open var sharedViewModelEnabled = false

    /**
     * Read only in onCreate, where it is passed with requestedPermissions to
     * registerChooseFileContext, so changing it later has no effect.
     */
    open var requestPermissionsOnCreate = false

    /**
     * When true, a dialog whose view state is being restored after recreation is dismissed instead
     * of shown again.
     */
    open val restoreDialogState = true

    /**
     * 窗口显示与隐藏动画
     */
    open var windowAnimations = 0

    open val requestedPermissions = listOf<String>()

    /**
     * Read in onCreateView; when false, both back-press cancel and outside-touch cancel are turned
     * off.
     */
    open val cancelableDialog = true

    /**
     * 是否显示时才加载动画
     */
    open var animateOnShow = false

    /**
     * Fragment-scoped and created on first access; it is used only by the attach call in
     * setupViews.
     */
    open val viewModel: PageViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (!cancelableDialog) {
            dialog?.run {
                this.setCancelable(false)
                this.setCanceledOnTouchOutside(false)
            }
        }
        // attachToRoot is false because the dialog adds the view itself; the binding is tied to
        // viewLifecycleOwner so it follows the view's lifetime.
        val view = inflater.inflate(layoutId, container, false)
        bindView(view).also {
            bindingHolder.setupView(this, it, viewLifecycleOwner)
        }
        return view
    }

    /**
     * This is a single lazy instance because Handler.removeCallbacks matches by identity; a fresh
     * Runnable each time could never be removed.
     */
    val hideRunnable: Runnable by lazy(::createHideRunnable)

    private fun createHideRunnable(): Runnable {
        return Runnable { setWindowAnimations() }
    }

    private fun setWindowAnimations() {
        Logger.logDebug("lanfeng") { "setWindowAnimations" }
        dialog?.window?.setWindowAnimations(windowAnimations)
    }

    // 回到前台后延迟 500ms 再恢复窗口动画
    private fun startHideRunnable() {
        Logger.logDebug("lanfeng") { "initViews onResumeTo" }
        // Removing before posting means repeated resumes within 500 ms leave only one pending
        // restore.
        mainHandler.removeCallbacks(hideRunnable)
        mainHandler.postDelayed(hideRunnable, 500)
    }

    // 停止时清除窗口动画
    private fun clearWindowAnimations() {
        // Zero means no animation resource, so the window does not animate while the app leaves
        // the foreground.
        dialog?.window?.setWindowAnimations(0)
    }

    private fun removeHideCallback() {
        mainHandler.removeCallbacks(hideRunnable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view, savedInstanceState)
        observeLifecycle()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // When canProceed returns false, show is skipped silently and nothing is added to the
        // manager.
        if (canProceed(manager, tag)) {
            super.show(manager, tag)
        }
    }

    override fun onDismiss() {
        Navigator.NavigatorDefaults.onDismiss(this)
    }

    override fun getContext2(): Context? {
        return context
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The isRegistered check stops a second register on re-attach. onDetach unregisters
        // whenever the fragment is registered, whatever the flag.
        if (eventBusEnabled && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These run after super.onCreate, so the delegates see the fragment with any saved state
        // already restored.
        onAttach2(this)
        onFragmentReady(this)
        onFragmentReady()
        registerChooseFileContext(this, requestedPermissions, requestPermissionsOnCreate)
    }

    override fun onChange(requestCode: Int) {
        Navigator.NavigatorDefaults.onChange(this, requestCode)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        setTracked(this, hidden)
    }

    override fun onTimeout(interval: Long) {
        Refreshable.RefreshableDefaults.onTimeout(this, interval)
    }

    override fun onRefresh() {
        Refreshable.RefreshableDefaults.onRefresh(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // requireActivity throws if the fragment is no longer attached when the result arrives.
        onPermissionResult(requestCode, permissions, grantResults, requireActivity())
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // savedInstanceState is null on first creation, so only recreated dialogs are dismissed.
        if (savedInstanceState != null && restoreDialogState) {
            dismiss()
        }
    }

    override fun onDetach() {
        super.onDetach()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    abstract val layoutId: Int

    /** The view binding made by bindView, held while the view exists. */
    open fun getBinding(): ViewBinding? = bindingHolder.getDialog()

    private val bindingHolder = ViewBindingHolder()

    override fun getTheme(): Int = R.style.BaseDialogTheme

    override fun setupViews(rootView: View, savedInstanceState: Bundle?) {
        // The qualified super selects ViewSetup's default body as the one to run first.
        super<ViewSetup>.setupViews(rootView, savedInstanceState)
        if (sharedViewModelEnabled) {
            // The double-bang operators throw unless a dialog with a window exists, so
            // sharedViewModelEnabled needs the fragment shown as a dialog.
            attach(
                requireActivity(), this, viewModel,
                viewLifecycleOwner, dialog!!.window!!
            )
        }
        if (windowAnimations != 0) {
            dialog?.window?.setWindowAnimations(windowAnimations)
            // Example: resume posts the restore, which applies windowAnimations after 500 ms; stop
            // sets 0; destroy removes a restore still pending so it cannot run afterwards.
            if (animateOnShow) {
                runOnResume {
                    startHideRunnable()
                }
                runOnStop {
                    clearWindowAnimations()
                }
                runOnceOnDestroy {
                    removeHideCallback()
                }
            }
        }
    }
}
