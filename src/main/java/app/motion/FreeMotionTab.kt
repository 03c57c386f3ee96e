/*
 * Tab of type FREE whose page comes from MotionFreeFragment.createFragment().
 */
package app.motion

import androidx.fragment.app.Fragment
import creator.motion2.MotionFreeFragment

/**
 * 自由动作 tab
 */
class FreeMotionTab(title: String) : TabItem(title, TabType.FREE) {
    override fun createFragment(): Fragment {
        return MotionFreeFragment.createFragment()
    }
}
