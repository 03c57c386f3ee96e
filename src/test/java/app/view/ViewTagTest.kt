/*
 * Checks that findAncestorTag on a view returns the CacheTag stored on its closest tagged
 * ancestor, as seen from item in a root, section and item hierarchy while tags are stored and
 * cleared.
 */
package app.view

import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewTagTest {
    /**
     * An empty CacheTag, so instances differ only by identity, which is what assertSame compares.
     */
    private class PageTag : CacheTag

    @Test
    fun childFindsTheNearestAncestorTag() {
        val context = RuntimeEnvironment.getApplication()
        val root = FrameLayout(context)
        val section = FrameLayout(context)
        val item = View(context)
        root.addView(section)
        section.addView(item)
        val rootTag = PageTag()
        val sectionTag = PageTag()

        assertNull(item.findAncestorTag)

        root.storeTag(rootTag)
        assertSame(rootTag, item.findAncestorTag)

        section.storeTag(sectionTag)
        assertSame(sectionTag, item.findAncestorTag)

        // Storing null clears the section's tag, so the lookup falls back to root's.
        section.storeTag(null)
        assertSame(rootTag, item.findAncestorTag)
    }
}
