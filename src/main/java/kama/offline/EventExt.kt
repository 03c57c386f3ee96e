/*
 * Adds bundle details to event parameter maps and reports missing bundles. packKamaBundleStatus
 * builds one status entry per bundle from a copy of the manager's map and stores them as JSON.
 * withBundleInfo adds a bundle's name and version plus the migration flag, and reportMissingBundle
 * sends that info with a phase.
 */
package kama.offline

import app.base.ServiceLocator
import offline.PelreLorInfo
import offline.getBundleVersionValue
import offline.getBundleMd5Value
import offline.getBundleUrlValue
import offline.getVersionDir
import offline.getZipFile
import utils.JsonUtils

internal fun MutableMap<String, Any?>.packKamaBundleStatus(): MutableMap<String, Any?> {
    JsonUtils.safeRun {
        // A missing version becomes 0, and a missing MD5 or URL becomes an empty string, so every
        // entry fills every field.
        val statusList = PelreLorManager.getBundleMapCopy().map { (key, bundle) ->
            BundleStatus(
                bundleName = key,
                bundleVersion = bundle.getBundleVersionValue()?.toLong() ?: 0L,
                bundleDirExist = JsonUtils.flagOf(getVersionDir(bundle).exists()),
                bundleZipExist = JsonUtils.flagOf(getZipFile(bundle).exists()),
                bundleMd5 = bundle.getBundleMd5Value() ?: "",
                bundleUrl = bundle.getBundleUrlValue() ?: ""
            )
        }
        // The whole list is stored as one JSON string rather than as nested maps.
        this@packKamaBundleStatus["bundle_config_list"] = JsonUtils.toJson(statusList)
        this@packKamaBundleStatus["has_launched_optimize"] = JsonUtils.flagOf(PelreLorManager.isMigrationFlagSet())
    }
    return this
}

internal fun Map<String, Any?>.withBundleInfo(bundle: PelreLorInfo?): Map<String, Any?> {
    // Works on a copy, so the receiver stays unchanged; a null bundle puts null name and version.
    return this.toMutableMap().apply {
        put("bundle_name", bundle?.bundleName)
        put("version", bundle?.bundleVersion)
        put("has_launched_optimize", JsonUtils.flagOf(PelreLorManager.isMigrationFlagSet()))
    }
}

internal fun reportMissingBundle(bundleInfo: PelreLorInfo, phase: String) {
    JsonUtils.safeRun {
        ServiceLocator.getStorage().sendEvent(
            event = "kama_bundle_miss",
            params = mapOf("phase" to phase).withBundleInfo(bundleInfo),
            flag = false
        )
    }
}
