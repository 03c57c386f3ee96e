/*
 * A single-method interface, so a Kotlin lambda can stand in for it.
 */
package kama.offline

import offline.PelreLorInfo

/**
 * 离线包更新的监听：一个包的新版本生效（进入当前配置）后回调。
 */
fun interface BundleUpdateListener {
    fun onBundleUpdated(bundleInfo: PelreLorInfo)
}
