/*
 * Exposes a version-intro descriptor as LiveData and derives from it the title, the feature rows,
 * flags for video, title and content, and a MediaItem built from its text and video URL. The
 * descriptor is taken once, when the view model is built, from the app setting of the
 * PrivacyManager returned by loadFirst. Each derived LiveData recomputes through map when
 * versionBean changes.
 */
package setting.intro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.paging.PageViewModel
import setting.intro.SettingItemModels.SettingItemModel
import app.player2.MediaItem
import app.player2.TokenParser
import app.sequence.ClaymoreServiceLoader
import feedback.bean.VersionIntroBean as SettingDescriptor
import privacy.PrivacyManager

class VersionIntroViewModel : PageViewModel() {
    private val mutableVisible = MutableLiveData<Boolean>()
    val visible: LiveData<Boolean> get() = mutableVisible

    /**
     * Set once at construction, so observers receive the descriptor as the initial value without
     * any later post.
     */
    private val mutableVersionBean = MutableLiveData<SettingDescriptor>(
        ClaymoreServiceLoader.loadFirst(PrivacyManager::class.java).appSetting.versionIntroBean
    )
    val versionBean: LiveData<SettingDescriptor>
        get() = mutableVersionBean

    val title: LiveData<String> = versionBean.map(::extractTitle)

    val items: LiveData<List<SettingItemModel>> = versionBean.map(::mapItems)

    val hasVideo: LiveData<Boolean> = versionBean.map { hasVideo(it) }

    val hasTitle: LiveData<Boolean> = versionBean.map { hasTitle(it) }

    val hasContent: LiveData<Boolean> = versionBean.map { hasContent(it) }

    val introConfig: LiveData<MediaItem> = versionBean.map { buildIntroConfig(it) }

}

private fun mapItems(value: SettingDescriptor): List<SettingItemModel> {
    // Keeps the features' order, and an empty feature list yields no rows.
    return value.features.map {
        SettingItemModel(it.titleAlias, it.detailAlias)
    }
}

// Reads the current bean from the view model instead of the mapped value.
private fun VersionIntroViewModel.buildIntroConfig(it: SettingDescriptor): MediaItem {
    val p = this.versionBean.value?.description ?: ""
    val title = this@buildIntroConfig.versionBean.value?.description ?: ""
    val header = this@buildIntroConfig.versionBean.value?.videoUrl ?: ""
    val tp = TokenParser(title, p, header, 350, 200)
    return MediaItem(tp)
}

private fun hasVideo(it: SettingDescriptor): Boolean {
    return it.videoUrl.isNotEmpty()
}

private fun hasContent(it: SettingDescriptor): Boolean {
    // Example: an empty videoUrl with a non-empty description gives true, and both empty gives
    // false.
    return it.videoUrl.isNotEmpty() || it.description.isNotEmpty()
}

private fun hasTitle(it: SettingDescriptor): Boolean {
    return it.description.isNotEmpty()
}

private fun extractTitle(it: SettingDescriptor): String {
    return it.title
}
