package share2

import androidx.fragment.app.Fragment
import app.media.FeedItemBean

/**
 * ShareItem 与其内容提供者在分享面板代码中的另一套写法：渠道 channel、提供者 host 及其取内容的方法，
 * 与 ShareItem / ShareContentGenerator 本身的成员相同。
 */
fun ShareItem(
    shareChannel: ShareChannel,
    contentGenerator: ShareContentGenerator,
    eventParams: ImmutableShareEventParamsModel,
): ShareItem = ShareItem(shareChannel, contentGenerator, eventParams, null)

/**
 * These are read-only views of ShareItem members and add no state.
 */
val ShareItem.channel: ShareChannel get() = shareType

val ShareItem.host: ShareContentGenerator get() = modelGenerator

val ShareItem.eventParamsModel: ImmutableShareEventParamsModel get() = immutableShareEventParamsModel

/**
 * 外部应用渠道在面板上走按内容类型分享的流程。
 */
val ShareItem.isDisabled: Boolean get() = isExternalShare()

/**
 * The same value as channel.mediaName, the key CreditCombo works with.
 */
val ShareItem.key: String get() = shareType.mediaName

fun ShareContentGenerator.primaryFragment(): Fragment? = getProducerFragment()

fun ShareContentGenerator.fallbackFragment(): Fragment? = getSecondaryProducerFragment()

fun ShareContentGenerator.selectedFeedItems(): List<FeedItemBean> = getShareItems()

/**
 * Empty when no item is selected or the first item's id is null. Only the first item counts when
 * several are selected.
 */
fun ShareContentGenerator.videoId(): String = getShareItems().firstOrNull()?.id.orEmpty()

/**
 * Unlike the image and video requests, the result is passed on as it is, with no null filter.
 */
fun ShareContentGenerator.requestLinkContent(result: (LinkShareContent.LinkContent) -> Unit) = observeOptionResult(result)

/** Asks the host for the image to share; a host that has none (null) shares nothing. */
fun ShareContentGenerator.requestImageContent(result: (ImageShareStrategy.Content) -> Unit) = observeShareResult { it?.let(result) }

/** Asks the host for the video to share; a host that has none (null) shares nothing. */
fun ShareContentGenerator.requestVideoContent(result: (VideoShareContent.VideoContent) -> Unit) = observeSecondaryResult { it?.let(result) }
