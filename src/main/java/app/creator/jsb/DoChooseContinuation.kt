/*
 * Runs the reference-image pick flow for a ReferImageJsModule. It first asks the subject-protocol
 * dialog for consent and only on a grant opens CreateModule's image selector. The chosen image
 * comes back through a callback that hands a successful result to the module's view model;
 * failures are only logged. Being a suspend function, it must be called from a coroutine.
 */
package app.creator.jsb

import androidx.fragment.app.FragmentActivity
import buildinfo.creator.CreateModule
import app.create.Image as ImageInfo
import page.PageInfo
import app.create.SelectImageParam
import creator.panel.bean.OptImageReq
import app.creator2.showSubjectProtocolDialog
import app.creator2.isSupportedCreateType
import app.log.LogLevel
import app.log.Logger
import app.sequence.ClaymoreServiceLoader
import app.util.ApiResult
import app.creator.jsb.ReferImageJsModule as OptReferImageBridge

internal suspend fun doChoose(optImageReq: OptImageReq, module: OptReferImageBridge, fragmentManager: FragmentActivity) {
    val imageType = optImageReq.type
    val fragment = module.fragment
    val subjectGrant = showSubjectProtocolDialog(imageType, fragment)
    Logger.logInfo("creator_jsb") {
        "OptReferImageBridge doChoose change grant:$subjectGrant"
    }
    // A refusal returns without opening the selector, so the view model is never touched.
    if (subjectGrant) {
        val createModule = ClaymoreServiceLoader.loadFirst(CreateModule::class.java)
        val pageInfo = PageInfo(fragment.key)
        val callback = {
            result: ApiResult<ImageInfo> ->
            Logger.logInfo("creator_jsb") { "OptReferImageBridge doChoose change result:$result" }
            if (result.isSuccess) {
                // successData is asserted non-null once isSuccess holds, so a success carrying no
                // data throws here.
                module.viewModel.onReferImageChanged(result.successData!!)
            }
            Unit
        }

        // The second SelectImageParam argument comes from isSupportedCreateType for the same image
        // type; the activity passed as fragmentManager hosts the selector.
        createModule.selectImage(
            SelectImageParam(
                imageType,
                isSupportedCreateType(imageType)
            ), fragmentManager, pageInfo, callback)
    }
}
