/*
 * Holds the share panel's setting and event params, the two rows of items that the fragment fills
 * and binds, and decodes the preview image when the fragment asks. The nested factory exists
 * because the constructor takes arguments that the default provider cannot supply.
 */
package share.panel

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toDrawable
import androidx.core.graphics.drawable.updateBounds
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.AppHolder
import share2.ImmutableShareEventParamsModel as EventParamsModel
import share2.SharePanelSetting as ShareSheetModel
import share.list.ShareListAdapter.ShareItemModel
import app.paging.PageViewModel

internal class SharePanelViewModel(
    val sharePanelSetting: ShareSheetModel?,
    val eventParamsModel: EventParamsModel?
) : PageViewModel() {

    /**
     * 分享面板的第一行
     */
    var primaryItems: List<ShareItemModel> = ArrayList()

    /**
     * 分享面板的第二行
     */
    var secondaryItems: List<ShareItemModel> = ArrayList()

    /**
     * Decodes the preview file with default options into a drawable. A missing setting, preview,
     * file or path, or any exception while decoding, gives null, which the fragment treats as
     * having no preview.
     */
    fun loadThumbnail(): Drawable? {
        val path = sharePanelSetting?.previewImage?.imageFile?.path ?: return null
        return try {
            val d: Drawable =
                BitmapFactory.decodeFile(sharePanelSetting?.previewImage?.imageFile?.path, BitmapFactory.Options())
                    .toDrawable(AppHolder.context.resources)
            d.updateBounds()
            d
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Creates a SharePanelViewModel from the captured values for whatever class is requested; the
     * unchecked cast holds only because the fragment asks for SharePanelViewModel.
     */
    class SharePanelViewModelFactory(
        private val sharePanelSetting: ShareSheetModel?,
        private val eventParamsModel: EventParamsModel?
    ) :
        ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SharePanelViewModel(sharePanelSetting, eventParamsModel) as T
        }
    }
}
