// Stand-in for the EasyFloat library (com.lzf.easyfloat), which no registry here serves: only the
// members the app calls. Written from the app's calls.
package com.lzf.easyfloat.enums

/** Which side a float window sticks to after it is dragged. */
enum class SidePattern {
    DEFAULT,
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
    RESULT_LEFT,
    RESULT_RIGHT,
    RESULT_TOP,
    RESULT_BOTTOM,
    RESULT_HORIZONTAL,
    RESULT_VERTICAL,
    RESULT_SIDE
}
