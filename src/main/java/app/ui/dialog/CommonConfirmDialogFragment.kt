/*
 * Builds a confirm dialog from arguments: show packs the title, description, alignment, buttons,
 * flags, request key, action string and URL into a Bundle, then shows a new instance, with the
 * click lambda set on the instance rather than kept in the arguments. Lazy properties read those
 * arguments back, and bindView makes the fragment the model of a PanelLayoutBinding and widens the
 * window. setupViews lays buttons out in the footer when there are at most two, otherwise in the
 * action bar. Each tap goes through dispatchResult, which calls onClick, posts a fragment result
 * and can dismiss.
 */
package app.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ThemeRes
import app.ui.binding.PanelLayoutBinding
import app.ui.display.applyH5BodyMediumMedium
import model.ActionButton
import app.sequence.ClaymoreServiceLoader
import app.ui.display.dpToPxRounded
import app.ui.display.intDpToPx

class CommonConfirmDialogFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "CommonConfirmDialogFragment"
        const val TITLE_KEY = "TITLE_KEY"
        const val DESC_KEY = "DESC_KEY"
        const val DESC_ALIGN_KEY = "DESC_ALIGN_KEY"
        const val ACTION_BUTTONS = "ACTION_BUTTONS"
        const val DISMISS_AFTER_CLICK = "DISMISS_AFTER_CLICK"
        const val CANCELABLE_OUTSIDE = "CANCELABLE_OUTSIDE"
        const val REQUEST_KEY = "REQUEST_KEY"
        /**
         * descAlign defaults to centered text, and requestKey defaults to an empty string, which
         * is still non-null when dispatchResult reads it back.
         */
        fun show(
            fragmentManager: FragmentManager,
            title: String,
            desc: CharSequence,
            actionButtons: List<ActionButton>,
            descAlign: Int = Gravity.CENTER,
            dismissAfterClick: Boolean = true,
            cancelableOutside: Boolean = true,
            requestKey: String = "",
            actionStr: String = "",
            actionUrl: String = "",
            onClick: (String) -> Unit

        ) {
            val fragment = CommonConfirmDialogFragment()
            // ACTION_STR and ACTION_URL are literal keys that the actionStr and actionUrl
            // properties must match exactly.
            fragment.arguments = bundleOf(
                TITLE_KEY to title,
                DESC_KEY to desc,
                DESC_ALIGN_KEY to descAlign,
                CommonConfirmDialogFragment.ACTION_BUTTONS to actionButtons,
                CommonConfirmDialogFragment.REQUEST_KEY to requestKey,
                CommonConfirmDialogFragment.DISMISS_AFTER_CLICK to dismissAfterClick,
                CommonConfirmDialogFragment.CANCELABLE_OUTSIDE to cancelableOutside,
                "ACTION_STR" to actionStr,
                "ACTION_URL" to actionUrl
            )
            // onClick lives only on this instance and not in the Bundle, so a fragment recreated
            // by the system holds the default no-op lambda.
            fragment.onClick = onClick
            fragment.show(fragmentManager, TAG)
        }

        /**
         * Gives a single button in the theme's confirm color, which populateActionsPrimary places
         * alone in the footer.
         */
        fun createConfirmButtons(confirmText: String): List<ActionButton> {
            return arrayListOf(
                ActionButton(
                    text = confirmText,
                    textColor = ResourceUtils.colorOf(ThemeRes.Color.confirmButtonColor),
                )
            )
        }

        /**
         * Cancel comes first with no color, so createActionButton gives it defaultActionTextColor;
         * confirm comes second in the confirm color.
         */
        fun createCancelConfirmButtons(
            cancelText: String,
            confirmText: String
        ): List<ActionButton> {
            return arrayListOf(
                ActionButton(
                    text = cancelText,
                ),
                ActionButton(
                    text = confirmText,
                    textColor = ResourceUtils.colorOf(ThemeRes.Color.confirmButtonColor),
                )
            )
        }

    }

    override val layoutId: Int = ThemeRes.Layout.commonConfirmDialog

    /**
     * Read from the arguments on every access, with true when the key is missing.
     */
    override val cancelableDialog: Boolean
        get() = requireArguments().getBoolean(CANCELABLE_OUTSIDE, true)

    override fun getBinding(): PanelLayoutBinding? = super.getBinding() as? PanelLayoutBinding

    var onClick: ((String) -> Unit) = {}

    /**
     * A missing list yields no buttons, so setupViews takes the footer path and leaves the footer
     * visible but empty.
     */
    val actionButtons: List<ActionButton> by lazy {
        requireArguments().getParcelableArrayList<ActionButton>(ACTION_BUTTONS)
            ?: arrayListOf()
    }

    val description by lazy {
        requireArguments().getCharSequence(DESC_KEY)
    }

    val title by lazy {
        requireArguments().getString(TITLE_KEY)
    }

    val descAlign by lazy {
        // getInt gives 0 when the key is absent, though show always stores a value that defaults
        // to Gravity.CENTER.
        requireArguments().getInt(DESC_ALIGN_KEY)
    }
    val actionStr by lazy {
        // The "true" default applies only when the key is absent; show always stores a value,
        // empty unless the caller passes one.
        requireArguments().getString("ACTION_STR", "true")
    }
    val actionUrl by lazy {
        requireArguments().getString("ACTION_URL", "")
    }
    /** [actionStrOnly] under the name the panel binding reads. */
    fun isActionStrOnly(): Boolean = actionStrOnly

    /**
     * For example, actionStr "Agree" with an empty actionUrl gives true, which starts enabledState
     * at false.
     */
    val actionStrOnly by lazy {
        actionStr.isNotEmpty() && actionUrl.isEmpty()
    }
    /**
     * Buttons with hasEnabledState follow this value, so when actionStrOnly is true they start
     * disabled until handleActionClick toggles it.
     */
    val enabledState by lazy { MutableLiveData(!actionStrOnly) }
    private val dismissAfterClick by lazy { requireArguments().getBoolean(DISMISS_AFTER_CLICK) }
    private val requestKey by lazy { requireArguments().getString(REQUEST_KEY) }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        super.setupViews(view, savedInstanceState)
        getBinding()?.apply {
            // Two buttons or fewer, including none, go to the footer; three or more go to the
            // action bar.
            if (actionButtons.size <= 2) {
                populateActionsPrimary(this)
            } else {
                populateActionsSecondary(this)
            }

        }
    }

    /**
     * Making the fragment the binding's model lets layout expressions reach its properties such as
     * enabledState, and the lifecycle owner is what lets LiveData values in those expressions
     * update.
     */
    override fun bindView(view: View): ViewBinding {
        return PanelLayoutBinding.bind(view).apply {
            model = this@CommonConfirmDialogFragment
            lifecycleOwner = viewLifecycleOwner
            titleText.apply {
                setHighlightColor(Color.TRANSPARENT)
                // LinkMovementMethod makes clickable spans in the title respond to taps, and the
                // transparent highlight hides the press color.
                movementMethod = LinkMovementMethod.getInstance()
            }
            dialog?.window?.apply {
                // 40 dp of horizontal padding on the decor view plus a MATCH_PARENT width keeps
                // the dialog 40 dp from each side of the window.
                decorView.setPadding(40.intDpToPx, 0, 40.intDpToPx, 0)
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    fun dispatchResult(text: String) {
        onClick.invoke(text)
        // requestKey is null only when the key is missing; otherwise the tapped text is posted
        // under that request key, stored in the result Bundle under REQUEST_KEY.
        requestKey?.apply {
            this@CommonConfirmDialogFragment.setFragmentResult(
                this,
                bundleOf(REQUEST_KEY to text)
            )
        }
        // Dismissal comes after the callback and the result, so both are delivered before the
        // dialog closes.
        if (dismissAfterClick) {
            dismiss()
        }
    }

    fun populateActionsPrimary(binding: PanelLayoutBinding) {
        binding.footer.isVisible = true
        binding.actionBar.isVisible = false
        actionButtons.forEachIndexed { index, it ->
            binding.footer.addView(
                createActionButton(it),
                LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    weight = 1f
                })
            // A divider goes only between buttons: with two buttons, index 0 gets one after it and
            // index 1 does not.
            if (index < actionButtons.size - 1) {
                // The divider is 0.5 dp wide and fills the footer's height, separating buttons
                // placed next to each other.
                binding.footer.addView(View(context).apply {
                    setBackgroundColor(
                        ResourceUtils.resolveColor(
                            this@CommonConfirmDialogFragment,
                            ThemeRes.Color.dividerColor
                        )
                    )
                }, ViewGroup.LayoutParams(0.5f.dpToPxRounded, MATCH_PARENT))
            }
        }
    }

    fun populateActionsSecondary(binding: PanelLayoutBinding) {
        binding.footer.isVisible = false
        binding.actionBar.isVisible = true
        actionButtons.forEachIndexed { index, it ->
            binding.actionBar.addView(
                createActionButton(it),
                LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    weight = 1f
                })
            // Same rule as the footer, but dividers fill the width and are 0.5 dp tall; with three
            // buttons, indices 0 and 1 each get a divider after them, giving two.
            if (index < actionButtons.size - 1) {
                binding.actionBar.addView(View(context).apply {
                    setBackgroundColor(
                        ResourceUtils.resolveColor(
                            this@CommonConfirmDialogFragment,
                            ThemeRes.Color.dividerColor
                        )
                    )
                }, ViewGroup.LayoutParams(MATCH_PARENT, 0.5f.dpToPxRounded))
            }
        }
    }

    fun createActionButton(actionButton: ActionButton): TextView {
        return TextView(context).apply {
            applyH5BodyMediumMedium(true)
            // 16 dp of padding on every side.
            16.intDpToPx.also {
                setPadding(it, it, it, it)
            }
            gravity = Gravity.CENTER
            text = actionButton.text
            setTextColor(
                actionButton.textColor ?: ResourceUtils.resolveColor(
                    this@CommonConfirmDialogFragment,
                    ThemeRes.Color.defaultActionTextColor
                )
            )
            setOnClickListener {
                // The button's text is passed rather than its position, so two buttons with the
                // same text cannot be told apart by onClick or the fragment result.
                dispatchResult(actionButton.text)
            }
            if (actionButton.hasEnabledState) {
                // The observer is bound to the fragment's lifecycle, not the view's, so it follows
                // enabledState while the fragment is at least started.
                enabledState.observe(this@CommonConfirmDialogFragment) {
                    isEnabled = it
                }
            }
        }
    }

    fun handleActionClick() {
        // Without a URL, a click toggles enabledState, turning the buttons that follow it on or
        // off; with a URL, the click opens it through the first UrlHandler the loader finds, and
        // nothing happens if none is found.
        if (actionUrl.isEmpty()) {
            enabledState.value = !enabledState.value!!
        } else {
            ClaymoreServiceLoader.loadFirstOrNull(SubjectProtocolDialog.UrlHandler::class.java)
                ?.openUrl(requireContext(), actionUrl)
        }
    }
}
