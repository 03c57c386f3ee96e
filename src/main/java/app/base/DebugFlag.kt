package app.base

/**
 * 调试标志
 */
data class DebugFlag(val isDebugBuild: Boolean = false)
