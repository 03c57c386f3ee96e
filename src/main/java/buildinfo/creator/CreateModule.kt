/*
 * Declares the creation feature's entry points: opening the create page, picking images, handling
 * generated assets, starting a new creation process, and supplying model options for a fragment or
 * an activity. onInit, prepareContext and createModel have defaults, so an implementation must
 * supply only the rest. Every callback parameter is optional and defaults to null.
 */
package buildinfo.creator

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.create.ModelOption
import app.create.CreatorParam
import app.create.Image
import app.create.SelectImageParam
import app.media.GenerateAssetBean
import app.util.ApiResult
import asset.DefaultProcessingStatusSource
import asset.ProcessingStatusSource
import page.PageInfo

interface CreateModule {

    fun onInit() {
        // Default implementation can be overridden if needed
    }

    fun onImageOption(context: Context, image: Image, option: SelectImageParam)

    fun prepareContext(context: Context, pageInfo: PageInfo?) {
        // Default implementation is empty
    }

    fun onRelease()

    fun openCreatePage(
        activity: FragmentActivity,
        param: CreatorParam,
        pageInfo: PageInfo?,
        callback: (() -> Unit)? = null
    )

    /**
     * The callback, when given, receives the selection wrapped in an ApiResult.
     */
    fun selectImage(
        param: SelectImageParam,
        activity: FragmentActivity,
        pageInfo: PageInfo?,
        callback: ((ApiResult<Image>) -> Unit)? = null
    )

    fun handleGenerateAsset(
        activity: FragmentActivity,
        generateAssetBean: GenerateAssetBean,
        pageInfo: PageInfo?
    )

    /**
     * Unless overridden, this returns a new DefaultProcessingStatusSource on each call.
     */
    fun createModel(): ProcessingStatusSource {
        return DefaultProcessingStatusSource()
    }

    /**
     * The two factories let an implementation return separate ModelOption objects for fragment
     * hosts and activity hosts.
     */
    fun createFragmentCallbacks(fragment: Fragment): ModelOption

    fun createActivityCallbacks(activity: FragmentActivity): ModelOption

    fun startNewCreateProcess(
        param: CreatorParam,
        activity: FragmentActivity,
        pageInfo: PageInfo?,
        callback: (() -> Unit)? = null
    )
}
