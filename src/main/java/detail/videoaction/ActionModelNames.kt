package detail.videoaction

import account.UserBean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.media.AssetType
import app.media.FeedItemBean
import app.media.GenerateAssetBean
import app.media.VideoUrls
import app.state.StateHolder
import post.VideoPostState
import videolike.VideoLikeState

// The right-hand action buttons read their model and the item's asset by these names.

/** The item the buttons act on ([BottomActionContract.BottomActionModel.item]). */
fun BottomActionContract.BottomActionModel.getItem(): MutableLiveData<StateHolder> = item

/** The asset id the share link names, when the model has one ([BottomActionContract.BottomActionModel.caption]). */
fun BottomActionContract.BottomActionModel.getAssetId(): String? = caption

/** The asset's cover ([GenerateAssetBean.coverUrl2]). */
fun GenerateAssetBean.getCoverUrl2(): String = coverUrl2

/** The asset's video addresses ([GenerateAssetBean.videoURLs]). */
fun GenerateAssetBean.getVideoUrls(): VideoUrls = videoURLs

/** The feed item of a state holder ([StateHolder.feedItem]). */
fun StateHolder.getFeedItem(): FeedItemBean = feedItem

/** The post state of the item ([StateHolder.getStatusFlow]). */
fun StateHolder.getPostState(): LiveData<VideoPostState> = getStatusFlow()

/** The like state of the item ([StateHolder.likeState]). */
fun StateHolder.getLikeState(): LiveData<VideoLikeState> = likeState

/** The item's asset ([FeedItemBean.video]). */
fun FeedItemBean.getVideo(): GenerateAssetBean? = video

/** The item's cover, null without an asset. */
fun FeedItemBean.getCover(): String? = video?.coverUrl2

/** The item's kind ([FeedItemBean.resolveCardType]). */
fun FeedItemBean.getAssetType(): AssetType = resolveCardType()

/** The id of the asset's author ([GenerateAssetBean.userId]). */
fun GenerateAssetBean.getUserId(): String = userId

/** The signed-in user's id ([UserBean.userId]). */
fun UserBean.getRealUserIdValue(): String? = userId

/** Not posted: the asset is hidden from the public feed. */
fun VideoPostState.isHidden(): Boolean = !isPost

/** The like count as shown ([VideoLikeState.formatLikeCount]). */
fun VideoLikeState.getLikeCountText(): String = formatLikeCount()
