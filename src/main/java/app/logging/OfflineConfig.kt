package app.logging

import app.logger.LogTrees.LogTree

/**
 * The set of planted log trees that LogDispatcher manages.
 */
interface OfflineConfig {
    fun plant(tree: LogTree)

    /**
     * Removes a tree planted earlier; clear removes them all.
     */
    fun uproot(tree: LogTree)

    fun clear()

    val treeCount: Int

    val trees: List<LogTree>

    fun flush()
}
