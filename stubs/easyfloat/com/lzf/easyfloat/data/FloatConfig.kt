// Stand-in for the EasyFloat library (com.lzf.easyfloat), which no registry here serves: only the
// members the app calls. Written from the app's calls.
package com.lzf.easyfloat.data

import android.view.Gravity
import android.view.View
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnFloatAnimator
import com.lzf.easyfloat.interfaces.OnFloatCallbacks

/** Everything a float window is built from. */
class FloatConfig(
    var layoutView: View? = null,
    var floatTag: String? = null,
    var gravity: Int = Gravity.TOP or Gravity.START,
    var offsetX: Int = 0,
    var offsetY: Int = 0,
    var layoutChangedGravity: Int = Gravity.TOP or Gravity.START,
    var sidePattern: SidePattern = SidePattern.DEFAULT,
    var floatAnimator: OnFloatAnimator? = null,
    var callbacks: OnFloatCallbacks? = null,
    var leftBorder: Int = 0,
    var topBorder: Int = 0,
    var rightBorder: Int = Int.MAX_VALUE,
    var bottomBorder: Int = Int.MAX_VALUE,
    var isShow: Boolean = false
)
