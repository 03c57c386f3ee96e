package video.detail

import app.imagedetail.ImageDetailPagerAdapter
import com.pelneren.moss.common.ui.view.AutoFoldTextView
import app.list.ListAdapter

/**
 * The page side of the detail layout as VideoDetailBinding binds it (its sectionState): the image
 * pager and its indicator list, the description's fold clicks and the click handlers of the views.
 */
interface SectionViewModel : DetailSection, AutoFoldTextView.FoldListener {
    fun getIndicatorAdapter(): ListAdapter?
    fun getPagerAdapter(): ImageDetailPagerAdapter?
    fun onLinearLayoutClick()
    /**
     * The layout's binding calls these handlers by name, so renaming one means changing the
     * layout's expressions as well.
     */
    fun onShareClick()
    fun onLikeClick()
    fun onTextClick()
    fun onStrategyClick()
    fun onTitleClick()
    fun onCoverClick()
}
