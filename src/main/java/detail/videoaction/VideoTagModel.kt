/*
 * Wraps a TagBean for display, treating any type other than "normal" as special.
 */
package detail.videoaction

import app.media.TagBean

class VideoTagModel(val videoId: String, private val tagBean: TagBean) {
    val special: Boolean = tagBean.type != "normal"
    val tagName: String = tagBean.tagText
    val tagText: String = tagBean.tagIcon
    val tagType: String = tagBean.type
    val isSpecialTag: Boolean get() = special
}
