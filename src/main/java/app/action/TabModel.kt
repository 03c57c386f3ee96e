/*
 * Holds the base state for a hosted tab. Subclasses supply the page fragment, icon ids and title,
 * and this class adds the selection and badge LiveData that HostedTabView binds to, starting at
 * false and 0.
 */
package app.action

import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.pelneren.moss.common.util.ResourceUtils

abstract class TabModel : TabContract.TabItem {
    abstract fun createFragment(): Fragment

    var selectedState: MutableLiveData<Boolean> = MutableLiveData(false)

    val badgeCount: MutableLiveData<Int> = MutableLiveData(0)
    /**
     * Follows badgeCount through map, so setting the count to 7 gives "7". The mapped value
     * recomputes only while badgeText has an active observer.
     */
    val badgeText: LiveData<String> = badgeCount.map { formatCount(it) }

    abstract fun selectedIconResId(): Int

    fun selectedIconDrawable(): Drawable? {
        // The drawable is resolved through ResourceUtils on every call; nothing is cached here.
        return ResourceUtils.getDrawable(selectedIconResId())
    }

    abstract fun iconResId(): Int

    fun iconDrawable(): Drawable? {
        return ResourceUtils.getDrawable(iconResId())
    }

    abstract fun titleText(): String

    companion object {
        fun formatCount(count: Int): String {
            // Plain decimal text with no cap or abbreviation, so 120 gives "120".
            return count.toString()
        }
    }
}
