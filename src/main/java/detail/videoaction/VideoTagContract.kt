package detail.videoaction

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.google.android.flexbox.FlexboxLayout

/**
 * The tags under a video (detail and post pages): the model gives the tag list, the host fills a
 * tag container from it for as long as the fragment's view lives.
 */
interface VideoTagContract {

    interface Model {
        val tagsState: LiveData<List<VideoTagModel>>
    }

    interface Host {
        /**
         * An extension on Fragment, so the tag observing can follow that fragment's view lifecycle
         * and not outlive it.
         */
        fun Fragment.bindVideoTags(model: Model, videoTagContainer: FlexboxLayout)
    }
}
