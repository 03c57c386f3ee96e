/*
 * Wraps the web container with fixed settings, sends every resource request to interceptRequest
 * through its own WebViewClient, and tracks each touch gesture so it can call onKeyboardHide.
 * ACTION_DOWN records the position, time and gestureFlag and stops ancestors from intercepting;
 * MOVE and UP/CANCEL read that state, and UP/CANCEL clears it and lets ancestors intercept again.
 * onOverScrolled separately hands control back to ancestors while horizontal scrolling is clamped
 * at an edge. While touchable is false, every touch event is consumed here without reaching
 * WebView's own handling.
 */
package com.pelneren.moss.business.web.impl.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.mm.uniapp.webview.container.MMWebView
import kotlin.math.abs

/**
 * BizWebView
 *
 * Biz wrapper of mm-uniapp WebView
 *
 */
class BizWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : MMWebView(context, attrs, defStyleAttr) {
    companion object {
        const val TAG4 = "BizWebView"
        val EXTRA_HEADERS: Map<String, String> = emptyMap()
    }
    private var downY = 0f
    private var downX = 0f
    /**
     * Set only from an ACTION_DOWN until the next ACTION_UP or ACTION_CANCEL, so MOVE and UP call
     * onKeyboardHide only inside a gesture that began in this view.
     */
    private var gestureFlag = false
    private var downTime = 0L
    private var clampedX = false

    /**
     * 低于这个距离的[MotionEvent.ACTION_MOVE]事件將被忽略
     */
    private val touchSlop by lazy {
        // Resolved once, on the first MOVE; vertical travel must exceed this many pixels before a
        // move counts as a drag.
        ViewConfiguration.get(context).scaledTouchSlop
    }
    /**
     * Invoked again on every MOVE past the slop, so one drag can call it many times, and once more
     * on a release within 300 ms of the press.
     */
    var onKeyboardHide: () -> Unit = {}
    /**
     * 是否接收事件
     */
    var touchable: Boolean = true

    init {
        with(settings) {
            javaScriptEnabled = true
            builtInZoomControls = true
            // 为H5提供dom存储
            domStorageEnabled = true
            // 允许文件访问
            allowFileAccess = true
            // 适配
            useWideViewPort = true
            loadWithOverviewMode = true
            // 支持通过JS打开新窗口
            setJavaScriptCanOpenWindowsAutomatically(true)
            setSupportMultipleWindows(true)
            // Because the assignment below comes after the earlier true, built-in zoom controls
            // end up off along with zoom support.
            setSupportZoom(false)
            builtInZoomControls = false
        }
        // This static switch covers every WebView in the app process, not only this instance.
        WebView.setWebContentsDebuggingEnabled(false)
        // 不允许文件页面跨域访问
        settings.allowUniversalAccessFromFileURLs = false
        // A null request returns null, which lets WebView load the resource itself; any other
        // request returns whatever interceptRequest gives back.
        webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                return request?.let {
                    this@BizWebView.interceptRequest(request)
                }
            }
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        this.clampedX = clampedX
        // Ancestors may intercept only while horizontal scrolling is clamped at an edge, so they
        // can take over a sideways swipe there.
        requestDisallowInterceptTouchEvent(clampedX.not())
    }

    /**
     * A null event matches no branch and leaves the tracked gesture state unchanged.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val actionMask = event?.actionMasked
        when {
            actionMask == MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
                downX = event.rawX
                gestureFlag = true
                downTime = System.currentTimeMillis()
                // Claims the gesture from the start so no ancestor intercepts before the move
                // direction is known.
                requestDisallowInterceptTouchEvent(true)
            }
            actionMask == MotionEvent.ACTION_MOVE -> {
                // Only vertical travel counts: with a slop of 24 px, a 30 px move down is a drag,
                // while a 30 px sideways move is not.
                if (gestureFlag && abs(event.rawY - downY) > touchSlop) {
                    requestDisallowInterceptTouchEvent(true)
                    onKeyboardHide.invoke()
                }
            }
            actionMask == MotionEvent.ACTION_CANCEL || actionMask == MotionEvent.ACTION_UP -> {
                // Pressed at 1000 ms and released at 1250 ms gives 250 < 300, so a short tap also
                // hides the keyboard; a cancel is timed the same way.
                if (gestureFlag && System.currentTimeMillis() - downTime < 300) {
                    // 松开 或者 取消
                    onKeyboardHide.invoke()
                }
                downY = 0.0f
                downX = 0.0f
                gestureFlag = false
                downTime = 0
                requestDisallowInterceptTouchEvent(false)
            }
        }

        // The gesture state above is updated, and onKeyboardHide can fire, even when touchable is
        // false.
        return if (touchable) {
            super.onTouchEvent(event)
        } else {
            true
        }
    }
}
