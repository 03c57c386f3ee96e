/*
 * Bottom dialog offering actions on one URL: copy it to the clipboard, open it in a browser, share
 * it as text, or close. show stores the url in a plain field before the dialog is shown, and
 * bindView gives the data-bound layout this fragment and the view lifecycle owner. Opening and
 * sharing dismiss the dialog first.
 */
package com.pelneren.moss.business.web.impl.ui

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.ui.dialog.BaseDialogFragment
import com.pelneren.moss.business.web.impl.R
import com.pelneren.moss.common.util.showToast
import moss.webui.MoreActionBinding

/**
 * [WebFragment] 中更多操作弹框
 */
class WebMoreActionDialogFragment : BaseDialogFragment() {

    override fun getTheme(): Int = R.style.WebMoreActionDialogStyle

    override val cancelableDialog = true

    private val layoutRes = R.layout.dialog_web_more_action

    override val layoutId: Int get() = layoutRes

    override fun getBinding(): MoreActionBinding? {
        return super.getBinding() as? MoreActionBinding
    }

    /**
     * Set only by show; a dialog created any other way keeps the initial value.
     */
    private var url = ""

    /**
     * 关闭弹框事件.
     */
    fun dismissDialog() {
        this.dismiss()
    }

    /**
     * 复制URL到剪切板事件.
     */
    fun copyUrlToClipboard() {
        // With no context the method returns before any toast or clipboard write; otherwise the
        // toast is shown before the copy is made.
        val context = this.context ?: return
        showToast(R.string.web_url_copied)
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clipData = ClipData.newPlainText("Label", url)
        clipboardManager?.setPrimaryClip(clipData)
    }

    /**
     * 在浏览器中打开.
     */
    fun openInBrowser() {
        // Dismisses before starting the browser; the url goes through parseUrl, and
        // EXTRA_APPLICATION_ID carries this app's package name.
        dismiss()
        val context = this.context ?: return
        val url = parseUrl(this.url)
        val intent = Intent(Intent.ACTION_VIEW, url)
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
        // When no app handles ACTION_VIEW for the uri, the exception is caught and nothing further
        // happens.
        try {
            context.startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
        }
    }

    /**
     * 分享.
     */
    fun shareUrl() {
        dismiss()
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, url)
        intent.type = "text/plain"
        // A null chooser title leaves the system chooser with its default heading.
        startActivity(Intent.createChooser(intent, null))
    }

    /**
     * A uri that has a scheme is returned as parsed; one without a scheme gets https set as its
     * scheme.
     */
    private fun parseUrl(url: String): Uri {
        var uri = Uri.parse(url)
        if (TextUtils.isEmpty(uri.scheme)) {
            uri = uri.buildUpon().scheme("https").build()
        }
        return uri
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        super.setupViews(view, savedInstanceState)
        getBinding()
        getBinding()?.executePendingBindings()
    }

    override fun bindView(view: View): ViewBinding {
        return MoreActionBinding.bind(view).apply {
            fragment = this@WebMoreActionDialogFragment
            lifecycleOwner = viewLifecycleOwner
            // The window gets zero padding, bottom gravity and full width and height, so the
            // layout alone decides where its content sits.
            dialog?.window?.apply {
                decorView.setPadding(0, 0, 0, 0)
                setGravity(Gravity.BOTTOM)
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            }
        }
    }

    companion object {
        /**
         * TAG.
         */
        val tag = "WebMoreActionDialogFragment"

        fun show(url: String, fragmentManager: FragmentManager) {
            val fragment = WebMoreActionDialogFragment()
            fragment.url = url
            fragment.show(fragmentManager, tag)
        }
    }
}
