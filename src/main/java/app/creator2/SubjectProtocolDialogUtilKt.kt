/*
 * Asks the user to accept the subject agreement before A2I or S2V creation. The suspend function
 * returns true at once when the type is already confirmed or needs no confirmation, and false when
 * the fragment is no longer active. Otherwise it shows the dialog and suspends until the dialog's
 * callback resumes it with whether the user confirmed.
 */
package app.creator2

import android.net.Uri
import androidx.fragment.app.Fragment
import app.create.CreateType
import app.event.Event
import app.log.Logger
import app.ui.dialog.SubjectProtocolDialog
import com.pelneren.moss.business.creator.impl.CreatorRes
import com.pelneren.moss.common.util.isFragmentActive
import com.pelneren.moss.common.util.resString
import kotlinx.coroutines.suspendCancellableCoroutine
import network.NetworkManager
import ugc.repo.UgcRepo
import kotlin.coroutines.resume

suspend fun showSubjectProtocolDialog(type: CreateType, fragment: Fragment): Boolean {
    if (isTypeEnabled(type)) {
        return true
    }
    // Without an active fragment the dialog cannot be shown, so the caller gets false.
    if (!fragment.isFragmentActive()) {
        return false
    }
    return suspendCancellableCoroutine { cont ->
        val url = NetworkManager.baseUrl + "/doc/subject-agreement.html"
        // Wraps the agreement page URL as the url query parameter of an in-app web link;
        // Uri.Builder encodes it.
        val encodedUrl = Uri.Builder().scheme("hailuovideo").authority("web").appendQueryParameter("url", url).build().toString()
        Event("disclaimer_view", mutableMapOf("type" to type.value)).trackFragment(fragment)
        // Title, subtitle and button texts use the S2V strings for S2V and the A2I strings for
        // every other type.
        SubjectProtocolDialog.show(
            fragManager = fragment.childFragmentManager,
            title = if (type == CreateType.S2V) resString(
                CreatorRes.CreatorStringKeys.s2vProtocolTitle
            ) else resString(
                CreatorRes.CreatorStringKeys.a2iProtocolTitle
            ),
            subTitle = if (type == CreateType.S2V) resString(
                CreatorRes.CreatorStringKeys.s2vProtocolSubtitle
            ) else resString(
                CreatorRes.CreatorStringKeys.a2iProtocolSubtitle
            ),
            confirmText = if (type == CreateType.S2V) resString(
                CreatorRes.CreatorStringKeys.s2vProtocolConfirm
            ) else resString(
                CreatorRes.CreatorStringKeys.a2iProtocolConfirm
            ),
            cancelText = if (type == CreateType.S2V) resString(
                CreatorRes.CreatorStringKeys.s2vProtocolCancel
            ) else resString(
                CreatorRes.CreatorStringKeys.a2iProtocolCancel
            ),
            cancelable = true,
            confirmClickDismiss = true,
            checkBoxTip = resString(CreatorRes.CreatorStringKeys.protocolCheckBoxTip),
            webPageUrl = encodedUrl,
            checkRequired = true,
            onActionCallback = {
                Logger.logDebug("showS2iGuideDialog") { "onActionCallback: $it" }
                val isConfirm = it == SubjectProtocolDialog.SubjectProtocolAction.CONFIRM
                if (isConfirm) {
                    // Setting the flag makes isTypeEnabled return true, so later calls for this
                    // type skip the dialog.
                    Event("disclaimer_view_confirm_click", mutableMapOf("type" to type.value)).trackFragment(fragment)
                    when (type) {
                        CreateType.S2V -> {
                            UgcRepo.hasConfirmS2vProtocol = true
                        }
                        CreateType.A2I -> {
                            UgcRepo.hasConfirmS2IProtocol = true
                        }
                        else -> {}
                    }
                }
                if (cont.isActive) {
                    // The isActive check avoids resuming a continuation that was cancelled or
                    // already resumed, which would throw. Any action other than CONFIRM resumes
                    // with false.
                    cont.resume(isConfirm)
                }
            }
        )
    }
}
