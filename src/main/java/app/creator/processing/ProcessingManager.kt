/*
 * Polls the repository for the signed-in user's media generation tasks and publishes the results
 * as LiveData: an unread count, a tip status and per-kind progress totals. Login starts polling
 * and logout cancels it and clears state. A wallet equity observer resets the status once credits
 * exceed 100. Each poll posts a ProcessingEvent, updates state on the main dispatcher, waits the
 * server's cycle time and repeats while the server still reports work in progress. Marking assets
 * as read sends the ids from the latest poll and then clears state.
 */
package app.creator.processing

import account.source.LoginFrom
import account.source.LogoutFrom
import account.listener.AccountListener
import account2.AccountManager
import androidx.lifecycle.MutableLiveData
import app.processing.ProcessingEvent
import app.executor2.AppDispatchers
import app.media.AssetType as AssetType2
import app.media.GenerateAssetBean
import app.media.GetProcessingVideosResp
import app.media.ProcessingStatus
import app.payment.model.UserEquityData
import app.sequence.ClaymoreServiceLoader
import app.subscribe.WalletPageHost
import app.util.orDefault
import app.util.setOrPostValue
import asset.AssetInfo
import asset.ProcessingKind
import asset.ProcessingStatusSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.response.isSuccessWithData
import org.greenrobot.eventbus.EventBus
import ugc.repo.UgcRepo
import account.UserBean
import java.util.concurrent.TimeUnit

object ProcessingManager : ProcessingStatusSource {
    private var fetchJob: Job? = null
    override val processingCount = MutableLiveData(0)
    override val processingStatus = MutableLiveData(ProcessingStatus.NONE)
    override val processingAssets = MutableLiveData<List<AssetInfo>>(emptyList())
    /**
     * Unread processed items from the latest successful poll; markProcessedAssetsAsRead takes its
     * ids from here, so it only covers items a poll has already loaded.
     */
    private var processingItems: List<GenerateAssetBean> = ArrayList()

    init {
        AccountManager.addListener(object : AccountListener {
            override fun onLogin(loginFrom: LoginFrom, user: UserBean) {
                super.onLogin(loginFrom, user)
                fetchProcessingData()
            }

            override fun onLoginCompleted(loginFrom: LoginFrom, user: UserBean) {
                super.onLoginCompleted(loginFrom, user)
            }

            override fun onLogout(logoutFrom: LogoutFrom, user: UserBean) {
                super.onLogout(logoutFrom, user)
                fetchJob?.cancel()
                clearState()
            }

            override fun onAccountUpdated(loginFrom: LoginFrom, user: UserBean) {
                super.onAccountUpdated(loginFrom, user)
            }
        })

        // observeForever has no lifecycle owner, so this observer stays registered for as long as
        // the object lives.
        ClaymoreServiceLoader.loadFirst(WalletPageHost::class.java).eventData.observeForever(::onLargeCountChanged)
    }

    private fun onLargeCountChanged(userEquity: UserEquityData) {
        if (userEquity.totalCredits > 100) {
            resetProcessingStatus()
        }
    }

    override fun fetchProcessingData() {
        if (!AccountManager.checkLogin()) {
            return
        }
        // Cancelling the previous loop first means repeated calls, such as one per login, restart
        // polling rather than stacking parallel loops.
        fetchJob?.cancel()
        fetchJob = CoroutineScope(AppDispatchers.io).launch {
            while (isActive) {
                val resp = UgcRepo.submitVideoProcessing()
                EventBus.getDefault().post(ProcessingEvent(resp.isSuccessWithData, resp?.payload))
                val data = resp?.payload
                if (resp?.isSuccess == true && data != null) {
                    withContext(AppDispatchers.fastMain) {
                        // A missing unread list becomes empty, so the count drops to 0 instead of
                        // keeping a stale value.
                        processingItems = data.processDetails?.unReadProcessedListValue ?: ArrayList()
                        processingCount.value = processingItems.size
                        // An existing non-NONE status is kept until resetProcessingStatus runs; a
                        // tip code that matches no entry maps to NONE.
                        if (processingStatus.value == ProcessingStatus.NONE) {
                            processingStatus.value = ProcessingStatus.entries.firstOrNull {
                                it.code() == data.tipTypeValue
                            } ?: ProcessingStatus.NONE
                        }
                        updateCounts(data)
                    }
                    // A non-positive cycle time falls back to 10 seconds
                    delay(TimeUnit.SECONDS.toMillis(data.cycleTimeValue.takeIf { it > 0 }.orDefault(10L)))
                }
                // A missing payload also makes this check fail, so a response without data ends
                // the loop instead of polling again.
                if (data?.processing != true) {
                    break
                }
            }
        }
    }

    override fun markProcessedAssetsAsRead() {
        // The read request runs on io, and clearState then runs back on fastMain, where its
        // LiveData value writes happen.
        CoroutineScope(AppDispatchers.fastMain).launch {
            withContext(AppDispatchers.io) {
                val assetIds = processingItems.map { it.assetId2 }
                UgcRepo.readTaskStatus(assetIds)
            }
            clearState()
        }
    }

    override fun resetProcessingStatus() {
        processingStatus.value = ProcessingStatus.NONE
    }

    private fun clearState() {
        processingItems = ArrayList()
        processingCount.value = 0
        processingAssets.value = emptyList()
    }

    /**
     * Merges unread processed items with every batch asset and keeps only the first item for each
     * assetId2, so an asset in both lists counts once. Example: unread A (video, group C), batch A
     * and B (image) give video 1 of 1 and image 0 of 1.
     */
    private fun updateCounts(data: GetProcessingVideosResp) {
        val list = ArrayList<GenerateAssetBean>()
        data.processDetails?.let {
            list.addAll(it.unReadProcessedListValue)
        }

        val itemList = ArrayList<GenerateAssetBean>()
        data.batchVideos.forEach {
            itemList.addAll(it.assets)
        }
        list.addAll(itemList)
        val processed2 = ArrayList<GenerateAssetBean>()
        val ids = HashSet<String>()
        for (item in list) {
            val id = item.assetId2
            if (ids.add(id)) {
                processed2.add(item)
            }
        }

        var videoTotalCount = 0
        var videoCompletedCount = 0
        var imageTotalCount = 0
        var imageCompletedCount = 0
        // Video and template types share the video totals; any other generator type is left out of
        // both counts.
        for (it in processed2) {
            when (it.generatorType) {
                AssetType2.VIDEO.value, AssetType2.TEMPLATE.value -> {
                    videoTotalCount++
                    if (it.isStatusInGroupC) {
                        videoCompletedCount++
                    }
                }

                AssetType2.IMAGE.value -> {
                    imageTotalCount++
                    if (it.isStatusInGroupC) {
                        imageCompletedCount++
                    }
                }

                else -> Unit
            }
        }
        // setOrPostValue is used here because this list is published through that helper rather
        // than a direct value write.
        processingAssets.setOrPostValue(
            listOf(
                AssetInfo(ProcessingKind.Video, videoTotalCount, videoCompletedCount),
                AssetInfo(ProcessingKind.Image, imageTotalCount, imageCompletedCount),
            )
        )
    }


}
