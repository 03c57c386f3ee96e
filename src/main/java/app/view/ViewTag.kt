package app.view

import android.view.View
import kotlin.jvm.JvmName

/**
 * search hierarchical views for a tag
 */
@get:JvmName("get")
val View.findAncestorTag: CacheTag?
    get() = generateSequence(this as View) { it.parent as? View }
        .mapNotNull { it.getTag(R.id.tagKey) as? CacheTag }
        .firstOrNull()

/**
 * store a tag on view
 */
@JvmName("set")
fun View.storeTag(tag: CacheTag?) {
    setTag(R.id.tagKey, tag)
}
