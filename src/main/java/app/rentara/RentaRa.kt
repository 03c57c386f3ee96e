/*
 * Declares the page-ready and timeout state along with their callbacks. The two runAfter methods
 * default to doing nothing.
 */
package app.rentara

interface RentaRa {
    fun runAfterTimeout(func: () -> Unit) {}
    fun setPageReady(value: Boolean)
    fun isPageReady(): Boolean
    fun startTimeout(): Unit
    fun runTimeoutCallbacks()
    fun runAfterPageReady(func: () -> Unit) {}
    fun onPageReady()
    fun isTimedOut(): Boolean
    fun setTimedOut(value: Boolean)
}
