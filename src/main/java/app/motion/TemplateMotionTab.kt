/*
 * Tab of type TEMPLATE whose page comes from MotionTemplateFragment.createFragment().
 */
package app.motion

import androidx.fragment.app.Fragment
import creator.motion2.MotionTemplateFragment

/**
 * 模板动作 tab
 */
class TemplateMotionTab(title: String) : TabItem(title, TabType.TEMPLATE) {
    override fun createFragment(): Fragment {
        return MotionTemplateFragment.createFragment()
    }
}
