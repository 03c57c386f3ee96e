// Stands for uCrop's UCropActivity (not served here): only its gesture constants are used, as the
// values of UCrop.Options.setAllowedGestures.
package com.yalantis.ucrop

class UCropActivity private constructor() {
    companion object {
        const val NONE = 0
        const val SCALE = 1
        const val ROTATE = 2
        const val ALL = 3
    }
}
