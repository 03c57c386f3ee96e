/*
 * Shows update details and, when the user confirms, hands the update to the first AppUpdateHost
 * found through loadFirst. onStart matches the repository's current download task against this
 * update's URL. A different task leaves the confirm button showing. A finished download with an
 * existing file is installed at once. Otherwise the dialog switches to the progress view and
 * observes apkDownloadState, and it removes the observer when dismissed. Each task change redraws
 * progress, installs on success, shows a toast on error and dismisses in both of those cases.
 */
package setting.update

import android.app.Dialog
import android.os.Bundle
import android.os.Process
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.extras.getParcelableFromBundle
import app.extras.putContainerDataToBundle
import app.log.Logger
import com.zalmevel.app.claymore.loadFirst
import app.setting.databinding.SettingUpdateAppDialogBinding
import app.ui.dialog.BaseDialogFragment
import app.util.AppFrontBackHelper
import app.util.dpToPxInt
import app.util.openUrl
import app.util.runOnceOnDestroy as doOnDismiss
import com.pelneren.moss.business.setting.impl.R
import com.pelneren.moss.common.util.dismissSafely
import com.pelneren.moss.common.util.getResString
import com.pelneren.moss.common.util.installApk
import com.pelneren.moss.common.util.mainExecutor
import com.pelneren.moss.common.util.showToast
import download.DownloadTask
import setting.repository.SettingRepository
import kotlin.math.max
import kotlin.math.min

/**
 * 应用更新提示对话框。
 *
 * 展示版本更新信息、触发下载，并订阅下载任务状态以渲染进度、安装或处理失败。
 */
class AppUpdateDialog : BaseDialogFragment(), Observer<DownloadTask> {

    private val LOG_TAG = "AppUpdate"

    /**
     * Nothing in this class sets this to true, so cancelableDialog returns false.
     */
    private var cancelable = false

    /**
     * 更新信息。
     */
    val updateTask: UpdateInfo? by lazy { arguments?.getParcelableFromBundle<UpdateInfo>() }

    override val layoutId: Int = R.layout.setting_update_app_dialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without update info the dialog dismisses before wiring anything, which the later !! uses
        // of updateTask rely on.
        updateTask ?: run {
            dismissSafely()
            return
        }
        binding.settingUpdateOkTv.setOnClickListener { startUpdate() }
        binding.settingUpdateCancelTv.setOnClickListener { onForceExitOrLater() }
        // The observer is added with observeForever, which is not tied to a lifecycle, so it has
        // to be removed explicitly when the dialog goes away.
        doOnDismiss { SettingRepository.apkDownloadState.removeObserver(this) }
        bindUpdateInfo(updateTask!!)
    }

    fun startUpdate() {
        mainExecutor {
            loadFirst<AppUpdateHost>().onUpdateRequested(updateTask!!, this)
        }
    }

    private fun scheduleDismiss() {
        mainExecutor { dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.decorView?.setPadding(0, 0, 0, 0)
            // Fixed 280dp width, with height following the content.
            window?.setLayout(dpToPxInt(280f), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    val binding: SettingUpdateAppDialogBinding
        get() = getBinding() as SettingUpdateAppDialogBinding

    override fun bindView(view: View): ViewBinding {
        return SettingUpdateAppDialogBinding.bind(view)
    }

    override val cancelableDialog: Boolean get() {
        return cancelable
    }

    override fun onChanged(task: DownloadTask) {
        Logger.logInfo(LOG_TAG) { "updateTask:$task" }
        bindProgress(binding, task.progressValue)
        // A success flag whose file no longer exists does not install; it falls through to the
        // error check.
        if (task.successFlag && task.fileOrNull?.exists() == true) {
            installApk(task.fileOrNull!!) { success ->
                if (!success) {
                    // If installation fails, the download URL is opened instead.
                    openUrl(context, task.urlValue)
                }
            }
            // Dismisses right after starting the install, without waiting for its result.
            scheduleDismiss()
            return
        }

        if (task.errorFlag) {
            showToast(R.string.update_download_failed)
            scheduleDismiss()
        }
    }

    /**
     * 强更退出/稍后处理。
     */
    private fun onForceExitOrLater() {
        // A forced update cannot be postponed, so cancelling finishes every activity in the task
        // and kills the process. A null update info takes the dismiss branch.
        if (updateTask?.isForceUpdate == true) {
            val activity = AppFrontBackHelper.getCurrentActivity()
            activity?.finishAffinity()
            Process.killProcess(Process.myPid())
        } else {
            scheduleDismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Without a download URL nothing can be matched or downloaded, so the dialog closes.
        if (updateTask?.downloadUrl.isNullOrEmpty()) {
            dismiss()
            return
        }
        // 对齐当前任务
        val taskLive = SettingRepository.apkDownloadState
        // This also covers the case where no task exists yet (null versus the URL). The confirm
        // button stays visible and no observer is attached.
        if (taskLive.value?.urlValue != updateTask?.downloadUrl) {
            binding.settingUpdateOkTv.visibility = View.VISIBLE
            binding.settingUpdatePb.visibility = View.GONE
            return
        }
        // The APK is already downloaded, so it is installed without observing, and the dialog
        // stays open.
        if (taskLive.value?.successFlag == true && taskLive.value?.fileOrNull?.exists() == true) {
            val file = taskLive.value!!.fileOrNull!!
            installApk(file) { success ->
                if (!success) {
                    taskLive.value?.urlValue?.let { openUrl(context, it) }
                }
            }
            return
        }
        refreshAndListen()
    }

    fun refreshAndListen() {
        bindIdleState(binding)
        SettingRepository.apkDownloadState.observeForever(this)
    }

    fun bindIdleState(binding: SettingUpdateAppDialogBinding) {
        binding.settingUpdateOkTv.visibility = View.GONE
        binding.settingUpdatePb.visibility = View.VISIBLE
        // Compared with == false, so null info keeps the original label; an optional update
        // relabels cancel as background download.
        if (updateTask?.isForceUpdate == false) {
            binding.settingUpdateCancelTv.buttonTextStr = getResString(R.string.update_background_download)
        }
    }

    fun bindProgress(binding: SettingUpdateAppDialogBinding, i: Int) {
        // Progress is clamped to 0–100: 120 shows as 100 and -5 as 0, so the title reads the
        // prefix plus for example "42%".
        val clamp = min(100, max(0, i))
        binding.settingUpdatePb.progress = clamp
        binding.settingUpdateTitleTv.text = getResString(R.string.update_progress_prefix) + "$clamp%"
    }

    fun bindUpdateInfo(resp: UpdateInfo) {
        binding.settingUpdateTitleTv.text = if (resp.isForceUpdate) {
            getResString(R.string.update_force_title)
        } else {
            getResString(R.string.update_title)
        }
        binding.settingUpdateContentTv.text = resp.content
        binding.settingUpdateOkTv.buttonTextStr = getResString(R.string.update_now)
        binding.settingUpdateCancelTv.buttonTextStr = (
            if (resp.isForceUpdate) {
                getResString(R.string.update_exit)
            } else
                (getResString(R.string.update_later))
        )
    }

    companion object {

        fun newInstance(data: UpdateInfo): AppUpdateDialog {
            val dialog = AppUpdateDialog()
            val bundle = Bundle()
            // Read back by getParcelableFromBundle in updateTask.
            bundle.putContainerDataToBundle(data)
            dialog.arguments = bundle
            return dialog
        }

    }
}
