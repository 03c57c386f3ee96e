/*
 * Decides when to show the praise dialog, using action counters and past show times stored in a
 * multi-process MMKV store. markAction counts actions and calls tryShowPraiseIfNeeded, which
 * checks three gates: device registration age, action thresholds and the show history. If all
 * pass, it schedules tryShowPraise, which either shows the dialog on the current activity or waits
 * for a non-login activity to come to the front. The dialog's onShow callback records the show
 * time and resets the counters.
 */
package app.praise

import android.app.Activity
import app.kv.MmkvDelegates
import app.log.Logger
import app.sequence.ClaymoreServiceLoader
import app.util.AppFrontBackHelper
import app.util.mainHandler
import app.util.isLoginActivity
import com.tencent.mmkv.MMKV
import privacy.PrivacyAction
import setting.repository.SettingRepository

object PraiseStrategy {
    private const val STORE_NAME = "PraiseStrategy"

    private const val KEY_DOWNLOAD_ART_COUNT = "download_art_count"
    private const val KEY_LIKE_COUNT = "like_count"
    private const val KEY_POST_COUNT = "post_count"
    private const val KEY_FIRST_PURCHASE_TIME = "first_purchase_time"
    private const val KEY_PRAISE_DIALOG_SHOW_TIME = "praise_dialog_show_time"

    private const val DOWNLOAD_THRESHOLD = 5
    private const val LIKE_THRESHOLD = 10
    private const val POST_THRESHOLD = 2

    private val store = MMKV.mmkvWithID(STORE_NAME, MMKV.MULTI_PROCESS_MODE)

    /**
     * Each counter is persisted under its own key and defaults to 0 when the key is absent.
     */
    private var downloadArtCount by MmkvDelegates.createPrimitiveProperty(store, KEY_DOWNLOAD_ART_COUNT, 0)
    private var likeCount by MmkvDelegates.createPrimitiveProperty(store, KEY_LIKE_COUNT, 0)
    private var postCount by MmkvDelegates.createPrimitiveProperty(store, KEY_POST_COUNT, 0)
    private var firstPurchaseTime by MmkvDelegates.createPrimitiveProperty(store, KEY_FIRST_PURCHASE_TIME, 0L)
    /**
     * Show times are stored as millisecond timestamps written as strings.
     */
    private var praiseDialogShowTime by MmkvDelegates.createStringSetProperty(store, KEY_PRAISE_DIALOG_SHOW_TIME)

    fun tryShowPraise() {
        val currentActivity = AppFrontBackHelper.getCurrentActivity() ?: return
        // 判断当前 Activity 是否为登录页
        if (currentActivity.isLoginActivity() || currentActivity.isFinishing || currentActivity.isDestroyed) {
            // 如果当前是登录页，延迟处理，待非登录页回到前台时再弹出
            val listener = object : AppFrontBackHelper.FrontBackListener {
                // This also covers the finishing or destroyed case, so the dialog waits for the
                // next non-login activity to come to the front.
                override fun onFront(topActivity: Activity) {
                    if (!topActivity.isLoginActivity()) {
                        // Removal is posted as a later main-thread message, while the dialog below
                        // is shown right away.
                        mainHandler.post {
                            AppFrontBackHelper.removeListener(this)
                        }
                        showPraiseOnFront(topActivity)
                    }
                }
            }
            AppFrontBackHelper.addListener(listener)
        } else {
            showPraiseDialog(currentActivity)
        }
    }

    /**
     * 判断记录的时间是否在最近3天内
     */
    private fun isShownRecently(): Boolean {
        // This uses the device registration time, not a show time. A registration one day ago
        // suppresses the prompt; an unset value of 0 never does.
        return SettingRepository.deviceRegisterTime > 0 && System.currentTimeMillis() - SettingRepository.deviceRegisterTime  < 3 * 24 * 60 * 60 * 1000L
    }

    fun showPraiseOnFront(topActivity: Activity) {
        showPraiseDialog(topActivity)
    }

    fun markAction(action: PrivacyAction) {
        Logger.logDebug("ParseStrategy") { "markAction: $action" }
        when (action) {
            // Download and Create share one counter.
            PrivacyAction.Download, PrivacyAction.Create -> {
                downloadArtCount++
            }

            PrivacyAction.Like -> {
                likeCount++
            }

            PrivacyAction.Post -> {
                postCount++
            }

            // A purchase only stamps its first time and returns without checking. It counts once
            // 24 hours have passed, at the next non-purchase action.
            PrivacyAction.Purchase -> {
                if (firstPurchaseTime == 0L) {
                    firstPurchaseTime = System.currentTimeMillis()
                }
                return
            }
        }
        tryShowPraiseIfNeeded(false)
    }

    fun tryShowPraiseIfNeeded(force: Boolean = false) {
        // force skips every gate and shows the dialog on the current activity at once.
        if (force) {
            val currentActivity = AppFrontBackHelper.getCurrentActivity() ?: return
            showPraiseDialog(currentActivity)
        } else {
            if (isShownRecently()) {
                return
            }
            // 检查行为阈值
            if (!isReadyForPraise() || hasPreviousAction()) {
                return
            }
            // After 500 ms, tryShowPraise looks up the current activity again, so the target may
            // have changed.
            mainHandler.postDelayed({ tryShowPraise() }, 500L)
        }
    }

    private fun hasPreviousAction(): Boolean {
        val currentTime = System.currentTimeMillis()
        // 检查弹窗的记录时间
        if (praiseDialogShowTime.isNotEmpty()) {
            // 获取最新一次弹窗的时间
            val lastDialogShowTime = praiseDialogShowTime.last().toLongOrNull() ?: 0L
            // 如果上一次弹窗时间在 1 个月内，则不能弹出
            if (lastDialogShowTime > 0 && currentTime - lastDialogShowTime <= 30 * 24 * 60 * 60 * 1000L) {
                return true
            }

            // 如果弹窗次数已达到 3 次，再次弹出时需要满足距离最早记录的一次弹窗大于 1 年
            if (praiseDialogShowTime.size >= 3) {
                // With three recorded shows, a first-iterated entry 200 days old still blocks the
                // dialog, even if the last show is older than 30 days.
                val lastLastDialogShowTime = praiseDialogShowTime.first().toLongOrNull() ?: 0L
                // 如果最早记录的一次弹窗时间在 1 年内，则不能弹出
                if (lastLastDialogShowTime > 0 && currentTime - lastLastDialogShowTime <= 365 * 24 * 60 * 60 * 1000L) {
                    return true
                }
            }
        }
        return false
    }

    private fun isReadyForPraise(): Boolean {
        // 检查阈值条件
        return downloadArtCount >= DOWNLOAD_THRESHOLD ||
                likeCount >= LIKE_THRESHOLD ||
                postCount >= POST_THRESHOLD ||
                (firstPurchaseTime > 0 && System.currentTimeMillis() - firstPurchaseTime >= 24 * 60 * 60 * 1000L)
    }

    private fun showPraiseDialog(currentActivity: Activity) {
        ClaymoreServiceLoader.loadFirst<PraiseDialogHost>()
            .showDialog(currentActivity) {
                // 记录本次弹窗时间，最多保留 3 条
                val showTimes = (praiseDialogShowTime + System.currentTimeMillis().toString()).toMutableSet()
                if (showTimes.size > 3) {
                    showTimes.remove(showTimes.first())
                }
                showTimes.removeIf { it.isEmpty() }
                praiseDialogShowTime = showTimes
                // 重置所有计数
                downloadArtCount = 0
                likeCount = 0
                postCount = 0
            }
    }

}
