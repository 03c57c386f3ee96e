package detail.videoaction

import app.media.TagBean

/**
 * Values are copied from the TagBean once at construction.
 */
class VideoTagModel(val videoId: String, private val tagBean: TagBean) {
    /**
     * Any type other than "normal", including "preview", counts as special.
     */
    val special: Boolean = tagBean.getTagType() != "normal"
    val tagName: String = tagBean.getTagLabel()
    val tagText: String = tagBean.getTagIconUrl()
    val tagType: String = tagBean.getTagType()
}
