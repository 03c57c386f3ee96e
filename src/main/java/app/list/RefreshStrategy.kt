/*
 * Holds two refresh switches: automatic refresh on, first-resume refresh off by default.
 */
package app.list

data class RefreshStrategy(
    val refreshOnFirstResume: Boolean = false,
    val autoRefresh: Boolean = true
)
