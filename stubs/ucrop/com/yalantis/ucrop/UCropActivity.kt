// Stands for uCrop's crop screen (com.yalantis:ucrop, not served): only the gesture constants the
// app passes to the options.
package com.yalantis.ucrop

object UCropActivity {
    const val NONE = 0
    const val SCALE = 1
    const val ROTATE = 2
    const val ALL = 3
}
