/*
 * Renders a fragment's video tags into a FlexboxLayout, observing the model's tag list for the
 * view lifecycle and rebuilding the views when it changes. Each child view stores its binding as
 * its tag, which the next update reads to compare names. Tags of type "preview" open an image
 * preview on click.
 */
package detail.videoaction

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.event.Event
import com.google.android.flexbox.FlexboxLayout
import app.detail.binding.TrackItemBinding as DetailVideoItemTagLayoutBinding
import preview.previewImage

class VideoTagViewDelegate : VideoTagContract.Host {
    override fun Fragment.bindVideoTags(model: VideoTagContract.Model, videoTagContainer: FlexboxLayout) {
        model.tagsState.observe(viewLifecycleOwner) { tags -> bindTags(videoTagContainer, this@bindVideoTags, tags) }
    }

    private fun bindTags(videoTagContainer: FlexboxLayout, fragment: Fragment, tags: List<VideoTagModel>) {
        // Skips rebuilding when the count matches and every shown tag name appears in the new
        // list. For example, shown [a, b] against new [b, a] keeps the views, and shown [a, a]
        // against [a, b] also skips.
        if (videoTagContainer.childCount == tags.size) {
            var flag = false
            for(item in videoTagContainer.children) {
                // The cast assumes every child was added below with its binding as its tag.
                val tag = item.tag as DetailVideoItemTagLayoutBinding
                val tagName = tag.trackState?.tagName
                if (tags.firstOrNull { it.tagName == tagName } == null) {
                    flag = true
                    break
                }
            }
            if (!flag) {
                return
            }
        }
        videoTagContainer.removeAllViews()
        for(tag in tags) {
            val tagBinding = DetailVideoItemTagLayoutBinding.inflateView(LayoutInflater.from(fragment.context))
            tagBinding.root.setTag(tagBinding)
            tagBinding.setTrackState(tag)
            // -2 is WRAP_CONTENT for both width and height.
            videoTagContainer.addView(tagBinding.root, ViewGroup.MarginLayoutParams(-2, -2))
            if (tag.tagType == "preview") {
                tagBinding.root.setOnClickListener({ v1 -> onTagClick(fragment, tag, v1) })
            }
        }
    }

    private fun onTagClick(fragment: Fragment, tag: VideoTagModel, v: View) {
        Event("detail_image_click").trackFragment(fragment)
        val context = fragment.requireContext()
        // tagText here holds the bean's tagIcon value, which is passed as the preview source.
        previewImage(context, tag.tagText)
    }
}
