package app.bindings

/**
 *   Wrapper class that holds the index to change to and whether or not the transition to that index should be
 *   animated
 */
data class ChangeIndex(var currentIndex : Int, val isSmoothScroll : Boolean = false) {
    /** The same as [currentIndex]. */
    var index: Int
        get() = currentIndex
        set(value) { currentIndex = value }
}
