/*
 * Loads the native bspatch library once and exposes its patch function.
 */
package com.smart.library.util.bspatch

object BSPatchUtil {

    init{
        System.loadLibrary("bspatch")
    }
    @JvmStatic
    external fun bspatch(basePath: String, syntheticPath: String, patchPath: String): Int
}
