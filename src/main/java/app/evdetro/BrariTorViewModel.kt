/*
 * Runs subject detection on an image and exposes the results as LiveData for a page. detectSubject
 * must run first: it shows a loading state, calls UgcRepo, logs a tracking event, drops subjects
 * smaller than a density-scaled minimum, then sets the subject list, the selected subject and the
 * new file id, or falls back to an empty state. selectSubject only has an effect once that list is
 * set, and saveToCharacterLib starts a background save without waiting for it.
 */
package app.evdetro

import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.AppHolder
import app.create.CreateType
import app.create.Image
import app.event.Event
import app.executor2.AppDispatchers
import app.log.Logger
import app.paging.EmptyState
import app.paging.LoadingState
import app.paging.PageViewModel
import app.paging.TextState
import app.braritor.Position
import app.braritor.BrariTorInfo
import app.util.setValueSafe
import com.pelneren.moss.business.creator.impl.CreatorRes
import com.pelneren.moss.common.util.ResourceUtils
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import network.response.isSuccessResp
import network.response.requireData
import ugc.repo.UgcRepo

class BrariTorViewModel : PageViewModel() {
    val imageUrl = MutableLiveData<String>()
    val selectedSubject = MutableLiveData<BrariTorInfo?>()
    val subjectList = MutableLiveData<List<BrariTorInfo>>()
    var selectedSubjectId: String? = null

    /**
     * Minimum side length a subject's box must reach: 30 times the density scale capped at 3, so
     * at scale 2 it is 60 and at scale 4 it is 90.
     */
    private val minSubjectSize = 30f * min(ResourceUtils.getDensityScale(AppHolder.application), 3f)

    private fun describeSubjectList(list: List<BrariTorInfo>?): String {
        return "detectSubjectList: $list"
    }

    suspend fun detectSubject(image: Image, fragment: Fragment, createType: CreateType) {
        imageUrl.setValueSafe(image.url)
        pageState.setValueSafe(
            LoadingState(
                content = ResourceUtils.getString(key = CreatorRes.CreatorStrings.detectLoadingText),
                showText = false,
                icon = ResourceUtils.getDrawable(id = CreatorRes.CreatorDrawables.detectLoadingIcon)
            )
        )
        val reqId = image.fileId
        val startTime = SystemClock.elapsedRealtime()
        val response = UgcRepo.detectSubject(reqId)
        // The event is sent whether or not detection succeeded, and subject_count counts the
        // unfiltered list, so it can exceed the number of subjects shown.
        Event(
            "character_detection_result",
            mapOf(
                "function" to createType.value,
                "result_type" to if (isSuccessResp(response)) 1 else 0,
                "error_message" to if (!isSuccessResp(response)) response?.info?.messageOrNull ?: "no subject detected" else "",
                "duration" to SystemClock.elapsedRealtime() - startTime,
                "image_type" to image.type.toString(),
                "subject_count" to (response?.payload?.brariTorInfoList?.size ?: 0)
            )
        ).trackFragment(fragment)
        if (response?.isSuccess == true) {
            val data = requireData(response)
            val brariTorInfoList = data.brariTorInfoList?.filter {
                isValidSubject(it.position)
            } ?: emptyList()
            if (brariTorInfoList.isEmpty()) {
                pageState.setValueSafe(EmptyState())
                return
            }
            pageState.setValueSafe(TextState())
            Logger.logDebug("BrariTorViewModel") { describeSubjectList(brariTorInfoList) }
            subjectList.setValueSafe(brariTorInfoList)
            // Prefers the subject matching the image's characterId and falls back to the first
            // valid one; first() cannot throw here because an empty list already returned above.
            selectedSubject.setValueSafe(brariTorInfoList.firstOrNull {
                it.characterID == image.characterId
            } ?: brariTorInfoList.first())
            selectedSubjectId = data.newFileID
        } else {
            pageState.setValueSafe(EmptyState())
        }
    }

    fun saveToCharacterLib(characterIds: List<String>) {
        // Runs in its own scope on the io dispatcher rather than a ViewModel scope, and no result
        // is reported back to the caller.
        CoroutineScope(AppDispatchers.io).launch {
            UgcRepo.saveToCharacterLib(characterIds = characterIds)
        }
    }

    /**
     * Does nothing if no list has loaded yet or no subject has the given id, so the current
     * selection stays as it was.
     */
    fun selectSubject(characterId: String) {
        val value = subjectList.value ?: return
        selectedSubject.setValueSafe(value.firstOrNull {
            it.characterID == characterId
        } ?: return)
    }

    private fun isValidSubject(position: Position?): Boolean {
        // A subject without a position counts as invalid and is dropped from the list.
        position ?: return false
        return position.width >= minSubjectSize && position.height >= minSubjectSize
    }
}
