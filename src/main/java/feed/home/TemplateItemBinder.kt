/*
 * Binds template cards that take part in impression tracking. TemplateItem wraps a
 * VideoTemplateBean, takes its title, video id and cover URL with empty-string fallbacks, and
 * hands all impression state to an ImpressionEvent. The holder sizes its view from the width and
 * height set by TemplateCateBinder, resets imageLoaded, binds the item, and then loads the cover
 * with Glide; a request listener updates imageLoaded when the load succeeds or fails. Clicks pass
 * through a gate that closes on each accepted click and reopens 500 ms later.
 */
package feed.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import app.model.Bindable
import app.impression.ImpressionAdapter
import app.impression.ImpressionAdapter.ImpressionHolder
import app.impression.ImpressionEvent
import app.impression.ImpressionItem
import app.impression.ImpressionManager
import app.template.VideoTemplateBean
import app.ui.display.intDpToPx
import app.util.mainHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.common.util.computeRadius
import com.pelneren.moss.common.util.isClickEnabled
import com.pelneren.moss.common.util.setClickEnabled
import feed.binding.ImageTextItemBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import android.graphics.drawable.Drawable

class TemplateItemBinder(val imprMgr: ImpressionManager, val callback: TemplateClickListener) :
    ImpressionAdapter<TemplateItemBinder.TemplateItem, TemplateItemBinder.TemplateItemViewHolder>(imprMgr) {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): TemplateItemViewHolder {
        val itemView = inflater.inflate(R.layout.feed_template_item, parent, false)
        return TemplateItemViewHolder(itemView, callback)
    }

    class TemplateItem(val bean: VideoTemplateBean) : Bindable, ImpressionItem {
        override val id: Long
            get() = this.hashCode().toLong()
        /**
         * The params start with video_id and template_id, each an empty string when the bean's
         * field is null. TemplateCateBinder later merges its own params into this map.
         */
        private val impression = ImpressionEvent("sample_card_view", mutableMapOf("video_id" to (bean.videoModelId ?: ""), "template_id" to (bean.id ?: "")))
        val title: String = bean.titleValue ?: ""
        val videoId: String = bean.videoModelId ?: ""
        val coverUrl: String = bean.templateAnimatedPosterValue ?: ""
        val imageLoaded = MutableLiveData(false)

        /**
         * Once markRemoved is called, impressions stay disabled for this item; nothing sets the
         * flag back.
         */
        private var removed = false
        /**
         * Both stay 0 until the category binder sets them, and 0 would give a zero-size card.
         */
        var width: Int = 0
        var height: Int = 0

        override fun eventName(): String = impression.eventName()

        override fun isImpressionEnabled(): Boolean = !removed

        override fun isClicked(): Boolean = impression.isClicked()

        override fun isImpressed(): Boolean = impression.isImpressed()

        override fun eventParams(): Map<String, Any> = impression.eventParams()

        override var timestamp: Long
            get() = impression.timestamp
            set(value) { impression.timestamp = value }

        override fun setImpressed(isImpressed: Boolean) {
            impression.setImpressed(isImpressed)
        }

        override fun setClicked(isClicked: Boolean) {
            impression.setClicked(isClicked)
        }

        override fun onImpressed() {}

        fun markRemoved() {
            removed = true
        }
    }

    class TemplateItemViewHolder(view: View, val callback: TemplateClickListener)
        : ImpressionHolder<TemplateItem>(view) {

        val binding: ImageTextItemBinding = ImageTextItemBinding.bind(view)

        init {
            // The holder itself serves as the layout's footer model.
            binding.footerModel = this


            // One listener per holder. It reads binding.itemModel at click time, so it always acts
            // on the most recently bound item.
            binding.root.setOnClickListener(TemplateItemClickListener(binding.root, this, binding))
        }

        override fun bindData(item: TemplateItem) {
            super.bindData(item)

            // New params on every bind replace any that were there before, with an 8 dp end
            // margin.
            itemView.layoutParams = ViewGroup.MarginLayoutParams(item.width, item.height).apply {
                marginEnd = intDpToPx(8)
            }
            // The same item object can be bound again, so the flag is reset before a new load to
            // clear any stale true.
            item.imageLoaded.value = false
            binding.itemModel = item
            binding.executePendingBindings()
            val imageView = binding.startImage
            // With no cover URL, no request is started and imageLoaded stays false.
            if (item.coverUrl.isEmpty()) {
                return
            }

            // CenterCrop applies to static images and, wrapped in WebpDrawableTransformation, to
            // each frame of an animated WebP.
            val transformation = CenterCrop()
            Glide.with(imageView)
                .load(item.coverUrl)
                .optionalTransform(transformation)
                .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transformation))
                .priority(Priority.LOW)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(TemplateItemImageListener(item))
                .into(imageView)
        }

        internal class TemplateItemImageListener(val item: TemplateItem) :
            RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                item.imageLoaded.postValue(true)
                if (resource is WebpDrawable) {
                    // -1 makes an animated WebP loop without end.
                    resource.setLoopCount(-1)
                }
                // Returning false lets Glide go on to set the drawable into the ImageView.
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                item.imageLoaded.postValue(false)
                // Returning false leaves failure handling to Glide's defaults.
                return false
            }
        }

        internal class TemplateItemClickListener(
            val clickView: View,
            val holder: TemplateItemViewHolder,
            val binding: ImageTextItemBinding
        ) : View.OnClickListener {

            override fun onClick(v: View) {
                // Ignore further clicks until re-enabled 500 ms later
                if (!isClickEnabled()) {
                    return
                }
                setClickEnabled(false)
                // The same singleton Runnable is posted each time; it reopens the gate after 500
                // ms.
                mainHandler.postDelayed(ClickUnlockTask, 500L)
                // When no item is bound, no callback is made, but the gate still stays closed for
                // 500 ms.
                binding.itemModel?.let { item -> holder.callback.onItemClick(item) }
            }

            object ClickUnlockTask : Runnable {
                override fun run() {
                    setClickEnabled(true)
                }
            }

        }
    }
}
