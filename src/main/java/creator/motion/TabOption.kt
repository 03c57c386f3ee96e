/*
 * Closed set of bottom-panel tabs, each with a motion type, a fragment tag and a fragment factory.
 */
package creator.motion

import androidx.fragment.app.Fragment
import camera.CameraTabFragment

sealed class TabOption(val type: MotionType, val tag: String) {

    abstract fun createFragment(param: Any): Fragment

    data object TabCamera :
        TabOption(MotionType.CAMERA, "tag_bottom_panel_camera") {
        /**
         * The param argument is ignored here.
         */
        override fun createFragment(param: Any): Fragment {
            return CameraTabFragment.newInstance()
        }
    }

}
