/*
 * Tracks whether the soft keyboard is open, and how tall it is, for one window by listening to
 * global layout passes on the decor's root view. attach must run before the other methods, because
 * it sets the InputMethodManager and registers the listener. On API 30 and above each pass reads
 * the IME and system-bar insets; if that throws, or on older versions, the window height is
 * compared with the visible display frame instead. When the height changes, it is stored on the
 * instance and in the companion, the visibility is posted to the loading state, and the Navigator
 * and the registered show or hide callbacks are notified. Every open or closed decision goes
 * through exceedsThreshold.
 */
package app.ui.context

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.RequiresApi
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import app.AppHolder
import app.kv.KvProperty
import app.log.Logger
import app.util.runOnceOnDestroy
import app.util.setIfChangedPostDefault
import com.pelneren.moss.common.util.ResourceUtils
import java.lang.ref.WeakReference

open class KeyboardAwareContext : DisplayConfig {
    companion object {
        val TAG = "KeyboardAwareContext"

        /**
         * Shared by all instances; setKeyboardHeight writes each measured height here as well, so
         * callers without an instance can read the last value.
         */
        var keyboardHeight: Int by KvProperty.mmkv<Int>(key = "keyboard_height")
    }

    private var windowHeight = 0
    private var keyboardHeight = 0
    private lateinit var inputMethodManager: InputMethodManager
    private lateinit var rootView: View
    private var stateHolder: LoadingStateSource? = null
    private lateinit var listener: ViewTreeObserver.OnGlobalLayoutListener
    /**
     * Navigation bar height in pixels; the open threshold and the legacy path's zero adjustment
     * are both based on it.
     */
    private val minKeyboardHeight = ResourceUtils.getNavigationBarHeight(AppHolder.context)
    /**
     * Both callback lists only grow, and they run in insertion order on each detected change.
     */
    private val showCallbacks = mutableListOf<() -> Unit>()
    private val hideCallbacks = mutableListOf<() -> Unit>()

    override fun hideKeyboard(window: Window) {
        inputMethodManager.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    /**
     * A null window does nothing, and the IME is asked to hide only while the tracked height
     * counts as open.
     */
    override fun hideKeyboard(window: Window?, flags: Int) {
        window ?: return
        if (exceedsThreshold(getKeyboardHeight())) {
            inputMethodManager.hideSoftInputFromWindow(window.decorView.windowToken, flags)
        }
    }

    /**
     * If the keyboard is already closed, the callback runs at once; it is still kept and runs
     * again on later hides.
     */
    override fun addHideCallback(callback: () -> Unit) {
        if (!exceedsThreshold(getKeyboardHeight())) {
            callback.invoke()
        }
        hideCallbacks.add(callback)
    }

    override fun getKeyboardHeight(): Int = keyboardHeight

    override fun hideKeyboardFrom(view: View?, flags: Int) {
        // Focus is cleared even when the keyboard is closed; only the IME call is skipped.
        view ?: return
        // 清除焦点
        view.clearFocus()

        if (exceedsThreshold(getKeyboardHeight())) {
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, flags)
        }
    }

    /**
     * Mirrors addHideCallback: it runs at once only while the keyboard counts as open.
     */
    override fun addShowCallback(callback: () -> Unit) {
        if (exceedsThreshold(getKeyboardHeight())) {
            callback.invoke()
        }
        showCallbacks.add(callback)
    }

    override fun removeLayoutListener() {
        // listener is set only by attach, which returns before setting it when there is no root
        // view.
        if (!::listener.isInitialized) return
        rootView.viewTreeObserver?.let { viewTreeObserver ->
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun handleInsetsLayout(view: View, keyboardCallback: Navigator, reference: WeakReference<Navigator>) {
        val originalKeyboardHeight = getKeyboardHeight()

        runCatching {
            val imeInsets = view.rootWindowInsets.getInsets(WindowInsetsCompat.Type.ime())
            val systemInsets = view.rootWindowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val isImeVisible = view.rootWindowInsets.isVisible(WindowInsetsCompat.Type.ime())

            // Example: an IME bottom of 1000 and a system-bar bottom of 120 give 880; with the IME
            // hidden, 0 - 120 is clamped to 0.
            val currentKeyboardHeight = (imeInsets.bottom - systemInsets.bottom).coerceAtLeast(0)
            // This is false when there is no stateHolder or no posted value, so without one the
            // early return below can never fire.
            val isStateSame = stateHolder?.loadingState?.value?.let { it == isImeVisible } ?: false

            if (isStateSame && originalKeyboardHeight == currentKeyboardHeight) return

            setKeyboardHeight(currentKeyboardHeight)

            if (isImeVisible) {
                stateHolder?.loadingState?.setIfChangedPostDefault(true)
                reference.get()?.onChange(currentKeyboardHeight)
                showCallbacks.forEach { callback -> callback.invoke() }
            } else {
                stateHolder?.loadingState?.setIfChangedPostDefault(false)
                reference.get()?.onDismiss()
                hideCallbacks.forEach { callback -> callback.invoke() }
            }
        }.onFailure { e ->
            Logger.logError(TAG) { "error: ${e.message}" }
            // Any failure while reading insets falls back to the frame-based measurement for this
            // pass.
            handleLegacyLayout(view, keyboardCallback, reference)
        }
    }

    private fun handleLegacyLayout(view: View, keyboardCallback: Navigator, reference: WeakReference<Navigator>) {
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)

        var currentWindowHeight = getWindowHeight()

        // The window height is measured only on the first pass, while it is still 0; later passes
        // compare rect.bottom against the stored value.
        if (currentWindowHeight == 0) {
            // A dialog fragment uses the window height of its nearest non-dialog DisplayConfig
            // ancestor if that is positive; otherwise it uses its own frame bottom.
            currentWindowHeight = if (keyboardCallback is DialogFragment) {
                val parent = findKeyboardParent(keyboardCallback)
                parent?.getWindowHeight()?.takeIf { it > 0 } ?: rect.bottom
            } else {
                rect.bottom
            }
            setWindowHeight(currentWindowHeight)

            val displayHeight = view.resources.displayMetrics.heightPixels
            // Example: with a frame bottom of 2200 and a display of 2340, the stored height
            // becomes 2340. The status bar height is added when the layout-fullscreen flag is set
            // and the frame top differs from the status bar height.
            if (currentWindowHeight < displayHeight) {
                setWindowHeight(displayHeight)

                if ((view.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0
                    && rect.top != ResourceUtils.getStatusBarHeight(view.context)) {
                    setWindowHeight(getWindowHeight() + ResourceUtils.getStatusBarHeight(view.context))
                }
            }
        }

        // 处理键盘高度
        val newKeyboardHeight = getWindowHeight() - rect.bottom
        // Example: 2340 - 1440 gives 900. A gap exactly equal to the navigation bar height is
        // treated as 0, so the bar alone is not read as a keyboard.
        val adjustedHeight = if (newKeyboardHeight != minKeyboardHeight) newKeyboardHeight else 0

        // Listeners fire only when the adjusted height differs from the last stored one.
        if (getKeyboardHeight() != adjustedHeight) {
            setKeyboardHeight(adjustedHeight)
            if (exceedsThreshold(adjustedHeight)) {
                stateHolder?.loadingState?.setIfChangedPostDefault(true)
                reference.get()?.onChange(adjustedHeight)
                showCallbacks.forEach { callback -> callback.invoke() }
            } else {
                stateHolder?.loadingState?.setIfChangedPostDefault(false)
                reference.get()?.onDismiss()
                hideCallbacks.forEach { callback -> callback.invoke() }
            }
        }
    }

    /**
     * Walks up the parentFragment chain and skips dialog fragments; returns null when no ancestor
     * implements DisplayConfig.
     */
    private fun findKeyboardParent(fragment: DialogFragment): DisplayConfig? {
        var parent = fragment.parentFragment
        while (parent != null) {
            if (parent is DisplayConfig && parent !is DialogFragment) {
                return parent
            }
            parent = parent.parentFragment
        }
        return null
    }

    override fun showKeyboard(view: View?) {
        view ?: return
        // Focus is requested only when the keyboard counts as closed, and the IME is asked to show
        // only if requestFocus succeeds.
        if (!exceedsThreshold(getKeyboardHeight())
            && view.requestFocus()) {
            inputMethodManager.showSoftInput(view, 0)
        }
    }

    // Heights up to twice the navigation bar height do not count as an open keyboard.
    private fun exceedsThreshold(height: Int): Boolean {
        // Example: with a navigation bar of 130 the limit is 260, so 260 counts as closed and 261
        // as open.
        return height > minKeyboardHeight * 2
    }

    open fun setWindowHeight(height: Int) {
        windowHeight = height
    }

    /**
     * Open for subclasses; it updates both the instance field and the shared companion value.
     */
    open fun setKeyboardHeight(height: Int) {
        keyboardHeight = height
        KeyboardAwareContext.keyboardHeight = height
    }

    override fun getWindowHeight(): Int {
        return windowHeight
    }

    /**
     * Returns -1 for a null field, -2 if the keyboard is already open, and otherwise 1 or 0
     * depending on whether showSoftInput accepted the request.
     */
    override fun showKeyboard(editText: EditText?): Int {
        editText ?: return -1

        return if (!exceedsThreshold(getKeyboardHeight())) {
            editText.requestFocus()
            if (inputMethodManager.showSoftInput(editText, 0)) 1 else 0
        } else {
            -2
        }
    }

    override fun attach(
        activity: Activity,
        callback: Navigator,
        stateSource: LoadingStateSource?,
        lifecycleOwner: LifecycleOwner,
        window: Window
    ) {
        stateHolder = stateSource
        inputMethodManager = activity
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Without a root view, attach stops here and registers no listener.
        rootView = window.decorView.rootView ?: return

        // The Navigator is notified through this reference's get(), and an empty view reference
        // ends the pass early.
        var callbackReference = WeakReference(callback)
        var viewReference = WeakReference(rootView)
        listener = ViewTreeObserver.OnGlobalLayoutListener {
            val view = viewReference.get() ?: return@OnGlobalLayoutListener
            // 30 is the R level required by handleInsetsLayout.
            if (Build.VERSION.SDK_INT >= 30) {
                handleInsetsLayout(view, callback, callbackReference)
            } else {
                handleLegacyLayout(view, callback, callbackReference)
            }
        }
        rootView.viewTreeObserver?.addOnGlobalLayoutListener(listener)

        // Removes the listener when the owner is destroyed, so later layout passes no longer reach
        // this object.
        lifecycleOwner.runOnceOnDestroy {
            removeLayoutListener()
        }
    }


    override fun isKeyboardOpen(): Boolean = exceedsThreshold(getKeyboardHeight())
}
