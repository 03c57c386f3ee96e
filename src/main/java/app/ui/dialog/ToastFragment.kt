/*
 * Shows the same toast layout as an ordinary fragment laid over the activity content instead of in
 * a dialog window. show() ignores blank text and commits the add on the main thread through
 * ResourceUtils.runOnMain, with an enter animation and the text in the fragment arguments. Once
 * the view exists, a 2000 ms callback on the title view removes the fragment with an exit
 * animation. The removal is skipped when isFragmentActive reports false.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBinding
import app.paging.BaseFragment
import app.ui.binding.FooterBinding
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ThemeRes
import com.pelneren.moss.common.util.isFragmentActive

class ToastFragment: BaseFragment() {
    override fun isReady(): Boolean = false

    private val contentText : String? by lazy {
        readContent(this)
    }

    override val layoutRes: Int = ThemeRes.Layout.commonToast

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.title?.setText(contentText)
        binding?.title?.postDelayed({ removeSelf(this@ToastFragment) }, AUTO_DISMISS_DELAY_MS)
    }

    override val binding: FooterBinding? get() = super.binding as? FooterBinding

    override fun bindView(view: View): ViewBinding = FooterBinding.bind(view)

    companion object {
        const val TAG = "CommonToastFragment"

        const val KEY_CONTENT = "CONTENT_KEY"
        const val AUTO_DISMISS_DELAY_MS = 2000L

        private fun readContent(f: ToastFragment): String? = f.arguments?.getString(KEY_CONTENT, "")

        private fun removeSelf(f: ToastFragment) {
            if (f.isFragmentActive()) {
                f.parentFragmentManager.commit {
                    // For a removal, the second argument, toastExit, is the animation the leaving
                    // fragment plays.
                    setCustomAnimations(ThemeRes.Anim.hold, ThemeRes.Anim.toastExit)
                    remove(f)
                }
            }
        }

        fun show(content: String, fragmentManager: FragmentManager) {
            if (content.isBlank()) {
                return
            }
            ResourceUtils.runOnMain { showFragment(fragmentManager, content) }
        }

        private fun showFragment(fragmentManager: FragmentManager, content: String) {
            fragmentManager.commit {
                setCustomAnimations(ThemeRes.Anim.toastEnter, ThemeRes.Anim.hold)
                val f = ToastFragment()
                f.arguments = bundleOf(KEY_CONTENT to content)
                // android.R.id.content is the activity's root content frame, so the toast draws
                // above the existing layout. Each call adds a new fragment under the same tag
                // rather than replacing an earlier one.
                add(android.R.id.content, f, TAG)
            }
        }
    }
}
