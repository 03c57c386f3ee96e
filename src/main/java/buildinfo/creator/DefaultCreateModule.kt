/*
 * Supplies the CreateModule bound through @Binding, in which every action method does nothing and
 * never calls its callback. Both callback factories return ModelOption objects whose methods also
 * do nothing. onInit, prepareContext and createModel keep the interface defaults, so createModel
 * still yields a DefaultProcessingStatusSource.
 */
package buildinfo.creator

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.create.ModelOption
import app.create.CreatorParam
import app.create.Image
import app.create.SelectImageParam
import app.create.BrariTorParam
import app.create.UgcCropParam
import app.create.UgcCropResult
import app.media.GenerateAssetBean
import app.sequence.Binding
import app.braritor.BrariTorInfo
import app.util.ApiResult
import page.PageInfo

@Binding(CreateModule::class)
class DefaultCreateModule : CreateModule {

    override fun onImageOption(context: Context, image: Image, option: SelectImageParam) {}

    override fun onRelease() {}

    /**
     * The callback is never invoked, so code that waits for it before continuing gets no signal.
     */
    override fun openCreatePage(activity: FragmentActivity, param: CreatorParam, pageInfo: PageInfo?, callback: (() -> Unit)?) {}

    /**
     * No ApiResult is ever delivered, neither success nor failure.
     */
    override fun selectImage(param: SelectImageParam, activity: FragmentActivity, pageInfo: PageInfo?, callback: ((ApiResult<Image>) -> Unit)?) {}

    override fun handleGenerateAsset(activity: FragmentActivity, generateAssetBean: GenerateAssetBean, pageInfo: PageInfo?) {}

    override fun createFragmentCallbacks(fragment: Fragment): ModelOption {
        // A new instance is returned on every call.
        return NoOpFragmentCallbacks()
    }

    override fun createActivityCallbacks(activity: FragmentActivity): ModelOption {
        return NoOpActivityCallbacks()
    }

    override fun startNewCreateProcess(param: CreatorParam, activity: FragmentActivity, pageInfo: PageInfo?, callback: (() -> Unit)?) {}

    /**
     * No-op implementation of CreateCallbacks for Fragment
     */
    class NoOpFragmentCallbacks : ModelOption {
        /**
         * detectSubject never calls back, not even with null.
         */
        override fun detectSubject(param: BrariTorParam, callback: (BrariTorInfo?) -> Unit) {}
        /**
         * cropImage leaves its callback uncalled as well, so no UgcCropResult is ever produced.
         */
        override fun cropImage(param: UgcCropParam, callback: (UgcCropResult) -> Unit) {}
    }

    /**
     * No-op implementation of CreateCallbacks for Activity
     */
    class NoOpActivityCallbacks : ModelOption {
        /**
         * Behaves the same as the fragment variant, kept as a separate type for activity hosts.
         */
        override fun detectSubject(param: BrariTorParam, callback: (BrariTorInfo?) -> Unit) {}
        override fun cropImage(param: UgcCropParam, callback: (UgcCropResult) -> Unit) {}
    }
}
