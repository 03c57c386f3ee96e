/*
 * Shows a bottom panel of tappable text rows plus a cancel row and a subtitle, built and shown
 * through PanelBuilder. The builder packs the flag settings and title into a Parcelable
 * PanelConfig stored in the fragment arguments, while the row list and cancel settings are handed
 * over through plain fields before show. When the view is created, onViewCreated reads the config
 * to hide the cancel row, attach swipe handling, fill the RecyclerView from options and wire the
 * cancel click. Each row runs its callback and may dismiss the panel.
 */
package app.ui.dialog

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContentBinding
import app.ui.binding.TextOnlyBinding
import app.ui.display.intDpToPx
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ThemeRes
import com.pelneren.moss.common.util.dismissSafely
import com.pelneren.moss.common.util.setCompoundIcon
import com.pelneren.moss.common.util.setThrottledClickListener
import kotlinx.parcelize.Parcelize

/**
 * Only PanelConfig goes through the arguments Bundle; options and cancelOption must be assigned
 * before onViewCreated runs, because they are read only there.
 */
class CommentPanelFragment : BaseDialogFragment() {

    //cancel 按钮设置
    data class CancelItemOption(
        val id: Int? = 0,
        val content: CharSequence? = "Cancel",
        @ColorRes val textColor: Int? = ThemeRes.color.panel_cancel_text,
        val callBack: (() -> Unit)? = null
    )

    //选择按钮设置，支持多个按钮
    data class ItemOption(
        val id: Int = 0,
        @DrawableRes val icon: Int = 0,
        val content: CharSequence = "",
        val enabled: Boolean = true,
        //是否在点击后自动关闭dialog
        val autoClose: Boolean = true,
        @ColorRes val textColor: Int = ThemeRes.color.panel_item_text,
        val callBack: (() -> Unit)? = null
    )

    /**
     * 弹层基本设置
     */
    @Parcelize
    data class PanelConfig(
        //false 弹层不展示cancel按钮
        val needShowCancelBtn: Boolean = true,
        //点击外部区域是否可以关闭
        val outsideCancelable: Boolean = true,
        //是否可以拖拽关闭
        val canDragClose: Boolean = false,
        val title: String = ""
    ) : Parcelable

    /**
     * A missing Bundle, a missing key or any exception while reading falls back to a PanelConfig
     * with every default.
     */
    private val config: PanelConfig by lazy {
        try {
            arguments?.getParcelable(EXTRA_PANEL_CONFIG) ?: PanelConfig()
        } catch (e: Throwable) {
            PanelConfig()
        }
    }


    /**
     * Derived from outsideCancelable as written, and returned by cancelableDialog.
     */
    private val dragEnabled: Boolean by lazy { config.outsideCancelable }

    /**
     * Read once, in setupRecycler, so reassigning it after the view exists does not change the
     * shown rows.
     */
    var options: List<ItemOption> = emptyList()
    private var cancelOption: CancelItemOption? = null

    class PanelBuilder {
        private var needShowCancelBtn = true
        private var outsideCancelable = true
        val options = mutableListOf<ItemOption>()
        var cancelOption: CancelItemOption? = null
        private var canDragClose: Boolean = false
        private var title: String = ""

        fun withNeedShowCancelBtn(
            needShowCancelBtn: Boolean
        ): PanelBuilder {
            this.needShowCancelBtn = needShowCancelBtn
            return this
        }

        fun withOutsideCancelable(
            outsideCancelable: Boolean
        ): PanelBuilder {
            this.outsideCancelable = outsideCancelable
            return this
        }

        fun withCancelOption(
            data: CancelItemOption
        ): PanelBuilder {
            this.cancelOption = data
            return this
        }

        /**
         * Replaces any earlier list instead of appending, so calling it twice keeps only the
         * second list.
         */
        fun withOptions(
            data: List<ItemOption>
        ): PanelBuilder {
            options.clear()
            options.addAll(data)
            return this
        }

        /**
         * 是否可以拖拽关闭
         */
        fun withCanDragClose(canDragClose: Boolean): PanelBuilder {
            this.canDragClose = canDragClose
            return this
        }

        fun withTitle(title: String): PanelBuilder {
            this.title = title
            return this
        }

        /**
         * Always creates a new fragment; the tag "CommentPanelFragment" is the same for every
         * panel shown this way.
         */
        fun show(fragmentManager: FragmentManager) {
            val panel = CommentPanelFragment()
            val args = Bundle()
            args.putParcelable(
                EXTRA_PANEL_CONFIG,
                PanelConfig(
                    needShowCancelBtn = needShowCancelBtn,
                    canDragClose = canDragClose,
                    outsideCancelable = outsideCancelable,
                    title = title
                )
            )
            panel.arguments = args

            // withOptions returns the panel itself, so also and show act on that same instance,
            // and both fields are set before the transaction is committed.
            panel.withOptions(options)
                .also { panel.setCancelOption(cancelOption) }
                .show(fragmentManager, "CommentPanelFragment")
        }
    }

    @LayoutRes
    override val layoutId: Int = ThemeRes.layout.common_multi_selections_panel_fragment
    /**
     * Safe only because bindView below always returns a ContentBinding.
     */
    override fun getBinding() = super.getBinding() as ContentBinding

    override fun bindView(view: View): ContentBinding {
        return ContentBinding.bind(view).apply {
            // Passes the dim view and the content layout so the dialog opens with the zoom effect
            // from the base class.
            showDialogWithZoom(
                this@CommentPanelFragment,
                commonDialogDim,
                commonDialogContentLyt
            )
        }
    }

    /**
     * Tracks outsideCancelable rather than canDragClose; with the default config this is true.
     */
    override val cancelableDialog: Boolean
        get() = dragEnabled


    inner class ItemViewHolder(val binding: TextOnlyBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: ItemOption) {
            binding.text.text = data.content
            // A disabled item is dimmed, and a tap on it neither runs its callback nor closes
            // the panel.
            binding.text.alpha = if (data.enabled) 1f else 0.3f
            // An icon value of 0 means no icon, and then no drawable padding is set either.
            if (data.icon != 0) {
                binding.text.setCompoundIcon(data.icon)
                binding.text.compoundDrawablePadding = 4.intDpToPx()
            }
            // With enabled false the tap does nothing; with autoClose false the callback runs and
            // the panel stays open.
            binding.root.setThrottledClickListener {
                if (data.enabled) {
                    data.callBack?.invoke()
                    if (data.autoClose) {
                        dismiss()
                    }
                }
            }
            // The default item color is left to the layout, and only a different resource is
            // resolved and applied.
            if (data.textColor != ThemeRes.color.panel_item_text) {
                binding.text.setTextColor(ResourceUtils.getColor(this@CommentPanelFragment, data.textColor))
            }
        }
    }

    inner class ItemAdapter(private val items: List<ItemOption>) :
        RecyclerView.Adapter<ItemViewHolder>() {
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            // Uses the fragment's own layoutInflater and does not attach to parent, which
            // RecyclerView requires.
            val itemBinding = TextOnlyBinding.inflate(layoutInflater, parent, false)
            return ItemViewHolder(itemBinding)
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    private fun setupRecycler() {
        val recyclerView = getBinding().listView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        // The adapter keeps the list reference it receives here, so later changes to options do
        // not reach it.
        recyclerView.adapter = ItemAdapter(options)
    }

    fun withOptions(list: List<ItemOption>)
            = apply {
        options = list
    }

    fun setCancelOption(data: CancelItemOption?) {
        cancelOption = data
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // titleView serves as the cancel row, so withNeedShowCancelBtn(false) removes it from
        // layout entirely.
        if (!config.needShowCancelBtn) {
            getBinding().titleView.visibility = View.GONE
        }
        if (config.canDragClose) {
            // Only touches on the spacer go to the handler, and its return value tells Android
            // whether the event was consumed.
            val dismissHandler = SwipeDismissHandler(this, getBinding().commonDialogContentLyt)
            getBinding().spacer.setOnTouchListener { _, event ->
                dismissHandler.onTouchEvent(event)
            }
        }
        setupRecycler()

        // If no CancelItemOption was given, the row keeps its layout text and still dismisses on
        // tap.
        if (cancelOption != null) {
            getBinding().titleView.text = cancelOption?.content
            // A CancelItemOption built with textColor = null falls back to panel_item_text, not
            // panel_cancel_text.
            getBinding().titleView.setTextColor(
                ResourceUtils.getColor(this, cancelOption?.textColor ?: ThemeRes.color.panel_item_text)
            )
            // The cancel callback runs first, then the panel is dismissed through dismissSafely.
            getBinding().titleView.setOnClickListener {
                cancelOption?.callBack?.invoke()
                dismissSafely()
            }
        } else {
            getBinding().titleView.setOnClickListener {
                dismissSafely()
            }
        }
        // The PanelConfig title default is an empty string, so without withTitle the subtitle is
        // blank but still present.
        getBinding().subtitleView.text = config.title
    }

    companion object {
        /**
         * The same key is used by PanelBuilder.show to write the config and by the config property
         * to read it.
         */
        private const val EXTRA_PANEL_CONFIG = "panel_config"
    }
}
