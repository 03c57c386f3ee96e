/*
 * Binds list cards that each show up to two templates from one MotionItem, with impression
 * tracking from ImpressionAdapter. createViewHolder gives every VH the shared view model and the
 * onTemplateSelect callback. CardItemState works out labels and image URLs for templates 0 and 1
 * once, when it is built. On each bind, VH sets the card size, loads both images, rebinds both
 * clicks and sets the two selection masks from viewModel.selectedBeans. Image load results are
 * posted into the state's two Y_2 flags, which the binding can observe through the lifecycleOwner
 * set in bindData.
 */
package app.motion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData as Y_2
import app.AppHolder
import com.pelneren.moss.common.util.instance
import com.pelneren.moss.common.util.appContext
import app.model.Bindable
import app.creator.binding.CardItemBinding
import app.impression.ImpressionAdapter
import app.impression.ImpressionEvent
import app.impression.ImpressionItem
import app.impression.ImpressionManager
import app.braritor.FreeSelection
import app.braritor.MotionItem
import app.util.dpToPxRounded
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.util.ResourceUtils
import com.pelneren.moss.common.util.ViewAnimUtils
import creator.motion2.MotionFreeListViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop as m_2

/**
 * onTemplateSelect receives the template whose container was clicked. The view model is only read
 * here, for selectedBeans and beanKey.
 */
class MotionFreeBinder(
    impressionManager: ImpressionManager,
    private val viewModel: MotionFreeListViewModel,
    private val onTemplateSelect: (FreeSelection) -> Unit
) : ImpressionAdapter<MotionFreeBinder.CardItemState, MotionFreeBinder.VH>(impressionManager) {

    companion object {
        private const val WH_RATIO = 0.625f
        // Two items per row: short screen side minus 12dp on each side and an 8dp gap.
        val itemWidth = (ResourceUtils.getShortSide(AppHolder.instance().appContext())
                - (12f.dpToPxRounded() * 2) - 8f.dpToPxRounded()) / 2f
        /**
         * Both sizes are computed once, when the companion is first used. Example: with a short
         * side of 1080px, where 12dp rounds to 36px and 8dp to 24px, the width is (1080 - 72 - 24)
         * / 2 = 492 and the height is 492 * 0.625 = 307.5. bindData truncates these to 492 and
         * 307.
         */
        val itemHeight = itemWidth * WH_RATIO
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): VH {
        // Passing false leaves attaching the view to the list.
        val binding = CardItemBinding.inflate(inflater, parent, false)
        return VH(binding, viewModel, onTemplateSelect)
    }

    /**
     * id comes from data.hashCode, so two items whose data hash the same share an id.
     */
    class CardItemState(val data: MotionItem) : Bindable, ImpressionItem by ImpressionEvent("motion_free_item_view") {
        override val id: Long
            get() = data.hashCode().toLong()

        /**
         * When templates is null or has no entry at this index, getOrNull gives null and every
         * derived string falls back to "". bindData relies on that to clear the image.
         */
        private val firstTemplate = data.templates?.getOrNull(0)
        val firstCover = firstTemplate?.mediaInfo?.posterValue ?: ""
        val firstLabel = firstTemplate?.name ?: ""
        val firstDetail = firstTemplate?.mediaInfo?.webpUrlValue ?: ""

        private val secondTemplate = data.templates?.getOrNull(1)
        val secondCover = secondTemplate?.mediaInfo?.posterValue ?: ""
        val secondLabel = secondTemplate?.name ?: ""
        val secondDetail = secondTemplate?.mediaInfo?.webpUrlValue ?: ""

        /**
         * Both flags start false. Only the image load callbacks in VH change them.
         */
        val firstSelected = Y_2(false)
        val secondSelected = Y_2(false)
    }

    class VH(
        val binding: CardItemBinding,
        private val viewModel: MotionFreeListViewModel,
        private val onTemplateSelect: (FreeSelection) -> Unit
    ) : ImpressionAdapter.ImpressionHolder<CardItemState>(binding.root) {

        /**
         * super.bindData runs first for the impression handling. The binding then gets the new
         * item and applies it at once, so a recycled holder does not keep showing the previous
         * item's values.
         */
        override fun bindData(item: CardItemState) {
            super.bindData(item)
            binding.itemViewModel = item
            // The host activity is found from the root view and serves as the owner for LiveData
            // used by the binding.
            binding.lifecycleOwner = ViewAnimUtils.getHostAppCompatActivity(binding.root)
            binding.executePendingBindings()
            with(binding.root) {
                // The layout params are overwritten on every bind, so any size from the layout
                // file is replaced.
                layoutParams.width = itemWidth.toInt()
                layoutParams.height = itemHeight.toInt()
            }
            val avatarRadiusPxRounded = 4f.dpToPxRounded()
            ViewAnimUtils.setRoundedCorners(
                binding.root,
                avatarRadiusPxRounded,
                avatarRadiusPxRounded,
                avatarRadiusPxRounded,
                avatarRadiusPxRounded,
                false
            )
            // The listeners are set again on each bind and capture the current item, so clicks on
            // a recycled holder act on the item shown now.
            ViewAnimUtils.setOnSingleClickListener(binding.fistContainer) { onFirstClick(item, this, it) }
            ViewAnimUtils.setOnSingleClickListener(binding.secondContainer) { onSecondClick(item, this, it) }
            binding.iconImage.apply {
                // An empty URL loads nothing, so the image (or pending load) of the item this
                // recycled holder showed before is cleared.
                if (item.firstDetail.isNotEmpty()) {
                    ViewAnimUtils.loadImageWithTransform(
                        binding.iconImage,
                        item.firstDetail,
                        m_2(),
                        { setFirstLoadSuccess(item) },
                        { setFirstLoadFailed(item, it) }
                    )
                } else {
                    Glide.with(this).clear(this)
                }
            }
            // This mirrors the first image: leftIcon shows the second template's detail URL and
            // feeds the second flag.
            binding.leftIcon.apply {
                if (item.secondDetail.isNotEmpty()) {
                    ViewAnimUtils.loadImageWithTransform(
                        binding.leftIcon,
                        item.secondDetail,
                        m_2(),
                        { setSecondLoadSuccess(item) },
                        { setSecondLoadFailed(item, it) }
                    )
                } else {
                    Glide.with(this).clear(this)
                }
            }
            // This is the template count, or 0 when templates is null. Example: with one template
            // the first container shows and the second is GONE.
            val size = item.data.templates?.size ?: 0
            with(binding) {
                fistContainer.visibility = if (size > 0) View.VISIBLE else View.GONE
                secondContainer.visibility = if (size > 1) View.VISIBLE else View.GONE
                // A null selectedBeans value counts as empty, so with a non-null selection and
                // nothing chosen, both masks hide.
                val beans = viewModel.selectedBeans.value ?: emptyMap()
                // Without selection both masks hide and both texts take the normal color.
                if (item.data.selection == null) {
                    selectMask1.visibility = View.GONE
                    selectMask2.visibility = View.GONE
                    titleText.setTextColor(ResourceUtils.getColorFromApp(R.color.motion_item_text_normal))
                    captionText.setTextColor(ResourceUtils.getColorFromApp(R.color.motion_item_text_normal))
                } else {
                    // The first template counts as chosen when its beanKey is a key in the map.
                    // Its mask is selectMask1 and its text is titleText.
                    val firstBean = item.data.templates?.getOrNull(0)
                    if (firstBean != null && beans.containsKey(
                            viewModel.beanKey(
                                firstBean
                            )
                        )
                    ) {
                        selectMask1.visibility = View.VISIBLE
                        titleText.setTextColor(ResourceUtils.getColorFromApp(R.color.motion_item_text_selected))
                    } else {
                        selectMask1.visibility = View.GONE
                        titleText.setTextColor(ResourceUtils.getColorFromApp(R.color.motion_item_text_normal))
                    }

                    // Same rule for the second template, using selectMask2 and captionText.
                    val secondBean = item.data.templates?.getOrNull(1)
                    if (secondBean != null && beans.containsKey(
                            viewModel.beanKey(
                                secondBean
                            )
                        )
                    ) {
                        selectMask2.visibility = View.VISIBLE
                        captionText.setTextColor(ResourceUtils.getColorFromApp(R.color.motion_item_text_selected))
                    } else {
                        selectMask2.visibility = View.GONE
                        captionText.setTextColor(ResourceUtils.getColorFromApp(R.color.motion_item_text_normal))
                    }
                }
            }
        }

        /**
         * postValue lets the callback run on any thread. The value reaches observers later, on the
         * main thread.
         */
        private fun setFirstLoadSuccess(item: CardItemState) {
            item.firstSelected.postValue(true)
        }

        private fun setFirstLoadFailed(item: CardItemState, exception: Exception) {
            item.firstSelected.postValue(false)
        }

        private fun setSecondLoadSuccess(item: CardItemState) {
            item.secondSelected.postValue(true)
        }

        private fun setSecondLoadFailed(item: CardItemState, exception: Exception) {
            item.secondSelected.postValue(false)
        }

        /**
         * Nothing happens when template 0 is missing. The holder's callback receives the template
         * itself.
         */
        private fun onFirstClick(item: CardItemState, holder: VH, view: View) {
            item.data.templates?.getOrNull(0)?.let {
                holder.onTemplateSelect.invoke(it)
            }
        }

        /**
         * Same as onFirstClick, for template 1.
         */
        private fun onSecondClick(item: CardItemState, holder: VH, view: View) {
            item.data.templates?.getOrNull(1)?.let {
                holder.onTemplateSelect.invoke(it)
            }
        }
    }
}
