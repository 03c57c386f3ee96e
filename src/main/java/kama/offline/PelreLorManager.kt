/*
 * Keeps a persisted name-to-bundle map of offline bundles, brings it back at startup, and applies
 * newer remote versions as they finish downloading. When a bundle name has already been handed out
 * in this process, its update is deferred to a pending list, which is applied at the next init.
 * The bundle map is guarded by bundleLock, the pending list by pendingLock and the deprecated list
 * by its own monitor. After each change, each of these is mirrored to a string property in
 * storage. init must run first: readers other than tryGet lookups wait up to two seconds on a
 * latch that init releases.
 */
package kama.offline

import android.os.SystemClock
import app.base.EventBridge
import app.base.ServiceLocator
import com.google.gson.reflect.TypeToken
import kama.BundleManager
import kama.KamaSettings
import network.api.RemoteApi
import offline.PelreLorInfo
import offline.getBundleNameValue
import offline.getBundleVersionValue
import offline.PelreLorMeta
import offline.OfflineConfig
import offline.activateBundle
import offline.getPatchZipFile
import offline.getVersionDir
import offline.getZipFile
import offline.isNewerVersion
import utils.JsonUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object PelreLorManager {
    private val storage = KamaSettings.getStorage()

    const val TAG = "BundleManager"
    /**
     * Released once by init, on success and on failure, so waiters are never held beyond init or
     * the two-second timeout in waitForInit.
     */
    private val initLatch = CountDownLatch(1)
    private var initialized = false
    private val listeners = CopyOnWriteArrayList<BundleUpdateListener>()
    private val bundleLock = Any()
    private var bundleConfig: OfflineConfig = OfflineConfig()
    /**
     * Names returned by useBundle. Only adds happen in this object, so a name stays locked for the
     * life of the process.
     */
    private var lockedVersions =
        ConcurrentHashMap.newKeySet<String>()
    private val pendingLock = Any()
    private var pendingBundles: List<PelreLorInfo> = emptyList()
    private val deprecatedBundles = mutableListOf<PelreLorInfo>()
    /**
     * JSON form of bundleConfig, rewritten each time bundleConfig is replaced, so the next init
     * can rebuild the map.
     */
    private var bundleConfigStr by storage.createProperty("bundleConfigStr", String::class.java, "")
    // 是否已迁移
    private var bundleConfigMigrate by storage.createProperty("bundleConfigMigrate", Boolean::class.java, false)
    private var pendingBundleConfigsStr by storage.createProperty("pendingBundleConfigsStr", String::class.java, "")
    private var deprecatedBundleConfigStr by storage.createProperty(
        "deprecatedBundleConfigStr",
        String::class.java,
        ""
    )
    var lastFetchRealtime: Long = 0
    /**
     * On first read it returns the stored hasLaunchOptimize and then sets the setting to true. For
     * example, a stored false yields false for this process, and every later process sees true.
     */
    private val migrationFlag by lazy {
        val hasLaunchOptimize2 = KamaSettings.hasLaunchOptimize
        KamaSettings.hasLaunchOptimize = true
        hasLaunchOptimize2
    }
    fun isMigrationFlagSet(): Boolean = migrationFlag

    private fun getRemoteService(): RemoteApi? {
        return BundleManager.getInstance()?.getConfigHandler()
    }
    /**
     * Uses the config handler's count as the parallel update limit, or 5 when there is no handler.
     * A count of 0 or less becomes 1.
     */
    private val concurrencyLimiter: KamaUpdateQueue by lazy {
        val concurrency = BundleManager.getInstance()?.getConfigHandler()?.getCount() ?: 5
        KamaUpdateQueue(maxOf(concurrency, 1))
    }

    /**
     * 检查特定 Bundle 是否已锁定。
     */
    private fun isLockedVersion(bundle: PelreLorInfo): Boolean {
        val name = bundle.getBundleNameValue()
        // A null or empty name counts as unlocked.
        return if (name.isNullOrEmpty()) false else lockedVersions.contains(name)
    }

    /**
     * The order of steps matters. Pending updates from the last run are merged over the loaded
     * config before the one-time activation and the missing-directory check run. On failure it
     * returns false and leaves initialized false, so a later call tries again.
     */
    @Synchronized
    fun init(): Boolean {
        if (initialized) {
            return true
        }
        ServiceLocator.getNetwork().debug(TAG, "PelreLorManager init start...")
        try {
            prepareBundleConfig()

            preparePendingBundleList()

            cleanupDeprecatedBundles()

            removeMissingBundles()

            restorePendingBundles()
            ServiceLocator.getNetwork().debug(TAG, "初始化完成: ${getBundleMapCopy()}")
            initialized = true
            reportLocalSettings()
        } catch (e: Exception) {
            ServiceLocator.getNetwork().error(TAG, "PelreLorManager init fail: " + e.message)
            initialized = false
            return false
        } finally {
            // Posted asynchronously from finally, so blocked readers are released even when a step
            // threw.
            JsonUtils.runAsync {
                initLatch.countDown()
            }
        }
        return true
    }

    /**
      * 正常启动时候锁住，保证当前进程里懒加载的 bundle 都是同一个版本
     */
    fun useBundle(bundleName: String): PelreLorInfo? {
        ServiceLocator.getNetwork().debug(TAG, "useBundle name:$bundleName")
        // The lock is taken under bundleLock, the same monitor that applyBundleUpdates holds while
        // it checks locks. An update then either lands before this read or is deferred.
        waitForInit()
        return synchronized(bundleLock) {
            val bundle = bundleConfig.bundles?.get(bundleName)
            if (bundle != null) {
                lockVersion(bundleName)
            }
            bundle
        }
    }

    /**
     * 锁定 Bundle 以保持当前会话/竞态中的稳定性。
     */
    private fun lockVersion(name: String?) {
        if (!name.isNullOrEmpty()) {
            ServiceLocator.getNetwork().debug(TAG, "lockVersion: $name")
            lockedVersions.add(name)
        }
    }

    private fun cleanupDeprecatedBundles() {
        // One-time migration: every loaded bundle is activated, and then the stored flag stops
        // this from running at later inits.
        if (!bundleConfigMigrate) {
            val bundleMap = getBundleMapCopy()
            for (bundleInfo in bundleMap.values) {
                bundleInfo.activateBundle()
            }
            bundleConfigMigrate = true
        }
    }

    /**
     * 准备 bundle 配置
     *
     */
    private fun prepareBundleConfig() {
        synchronized(bundleLock) {
            val startTime = System.currentTimeMillis()
            ServiceLocator.getNetwork().debug(TAG, "prepareBundleConfig")
            // 加载
            bundleConfig = try {
                JsonUtils.fromJson<OfflineConfig>(
                    bundleConfigStr,
                    object : TypeToken<OfflineConfig>() {}
                )
            } catch (e: Exception) {
                null
            }
                ?: OfflineConfig()
            if (!bundleConfig.bundles.isNullOrEmpty()) {
                KamaSettings.hasUpdateConfig = 1
            }
            ServiceLocator.getNetwork().debug(
                TAG,
                "prepareBundleConfig duration:" + (System.currentTimeMillis() - startTime)
            )
        }
    }

    // 加载备份的 bundle list
    private fun preparePendingBundleList() {
        val startTime = System.currentTimeMillis()
        ServiceLocator.getNetwork().debug(TAG, "preparePendingBundleList:$pendingBundleConfigsStr")
        // Updates deferred by the previous process because their bundle was locked. A bad or empty
        // string gives an empty list.
        pendingBundles = try {
            JsonUtils.fromJson<List<PelreLorInfo>>(
                pendingBundleConfigsStr,
                object : TypeToken<List<PelreLorInfo>>() {})
        } catch (e: Exception) {
            null
        } ?: mutableListOf()
        // The deprecated list stored by the previous run is loaded first: applying the updates
        // stores the list again, which would otherwise leave out its entries.
        synchronized(deprecatedBundles) {
            deprecatedBundles.addAll(JsonUtils.tryOrNull {
                JsonUtils.fromJson<List<PelreLorInfo>>(
                    deprecatedBundleConfigStr,
                    object : TypeToken<List<PelreLorInfo>>() {})
            } ?: emptyList())
        }
        // 应用待处理的更新
        applyBundleUpdates(pendingBundles)
        // Once applied, the pending list is cleared both in memory and in storage.
        if (pendingBundles.isNotEmpty()) {
            resetPendingBundleConfig()
        }
        ServiceLocator.getNetwork().debug(
            TAG,
            "preparePendingBundleList duration:" + (System.currentTimeMillis() - startTime)
        )
    }

    /**
     * With tryGet set it skips waitForInit, so before init finishes it can return null for a
     * bundle that will later exist.
     */
    fun getBundleInfo(bundleName: String, tryGet: Boolean = false): PelreLorInfo? {
        ServiceLocator.getNetwork().debug(TAG, "getBundleInfo name:$bundleName  tryGet:$tryGet")
        if (!tryGet) {
            waitForInit()
        }
        return synchronized(bundleLock) {
            bundleConfig.bundles?.get(bundleName)
        }
    }

    fun removeListener(listener: BundleUpdateListener) {
        listeners.remove(listener)
    }

    /**
     * The result field is true exactly when errorCode is 0.
     */
    private fun reportUpdateResult(bundleInfo: PelreLorInfo?, errorCode: Int) {
        ServiceLocator.getStorage().sendEvent(
            "kama_update_result",
            mapOf(
                "error_code" to errorCode,
                "result" to JsonUtils.wrapBool(errorCode==0)
            ).withBundleInfo(bundleInfo),
            false
        )
    }

    /**
     * 重置待处理的 bundle 配置
     */
    fun resetPendingBundleConfig() {
        synchronized(pendingLock) {
            pendingBundles = emptyList()
            pendingBundleConfigsStr = JsonUtils.toJson(pendingBundles)
            ServiceLocator.getNetwork().debug(TAG, "resetPendingBundleConfig")
        }
    }

    /**
     * 上报当前所有已安装的Bundle版本信息
     */
    private fun reportLocalSettings() {
        // Each installed bundle name maps to its version, or to 0 when the version is null.
        val settings = getBundleMapCopy().mapValues { it.value.bundleVersion ?: 0 }
        ServiceLocator.getStorage().sendEvent(
            "kama_local_settings",
            HashMap<String, Any?>(settings).packKamaBundleStatus(),
            false
        )
    }

    /**
     * 添加监听器
     *
     * @param listener 监听器
     */
    fun addListener(listener: BundleUpdateListener) {
        // A listener already registered is not added twice.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    /**
     * 配置新增的 Bundles
     *
     * @param list 新增列表
     */
    private fun applyBundleUpdates(list: List<PelreLorInfo>?) {
        synchronized(bundleLock) {
            // Null or empty input returns at once.
            if (list.isNullOrEmpty()) {
                return
            }
            val parsedList = mutableListOf<PelreLorInfo>()
            // Entries whose name fails isValidName are dropped. Locked names are deferred, and all
            // others are merged now.
            list.filter {  JsonUtils.isValidName(it.getBundleNameValue()) }
                .forEach { bundleInfo ->
                    if (isLockedVersion(bundleInfo)) {
                        // 已锁定: 延迟更新
                        addPendingBundle(bundleInfo)
                    } else {
                        // 未锁定: 立即更新配置
                        parsedList.add(bundleInfo)
                    }

                    ServiceLocator.getNetwork()
                        .debug(
                            TAG,
                            "success update bundle:$bundleInfo hasLockedVersion:${isLockedVersion(bundleInfo)}"
                        )
                }
            if (parsedList.isNotEmpty()) {
                // 追加新配置
                val config = bundleConfig
                val newBundleMap = config.bundles?.toMutableMap() ?: mutableMapOf()
                // Within the batch, the last entry for a name wins. The `+` then replaces any
                // existing entry: {a:v1} plus {a:v2} gives {a:v2}.
                val updates = parsedList.associateBy { it.getBundleNameValue()!! }
                val newConfig = config.copy(bundles = newBundleMap + updates)
                bundleConfig = newConfig
                bundleConfigStr = JsonUtils.toJson(newConfig)
                ServiceLocator.getNetwork()
                    .debug(TAG, "updateBundleConfig: newBundleMap:$updates newConfig:$bundleConfig")
                KamaSettings.hasUpdateConfig = 1
                parsedList.forEach { bundleInfo ->
                    val bundleName = bundleInfo.getBundleNameValue()
                    // newBundleMap is still the map before the merge, because `+` built a new map.
                    // This therefore finds the replaced entry, which is queued and stored for file
                    // deletion at the next init.
                    newBundleMap[bundleName]?.let {
                        synchronized(deprecatedBundles) {
                            deprecatedBundles.add(it)
                            deprecatedBundleConfigStr = JsonUtils.toJson(deprecatedBundles)
                        }
                    }
                    // Listeners run while bundleLock is held, once per merged bundle.
                    for (listener in listeners) {
                        listener.onBundleUpdated(bundleInfo)
                    }
                }
            }
        }
    }

    /**
     * 添加待处理的 bundle 更新
     *
     * @param bundleInfo Bundle 配置
     */
    private fun addPendingBundle(bundleInfo: PelreLorInfo) {
        synchronized(pendingLock) {
            val newPendingBundles = pendingBundles.toMutableList()
            // 移除同一 bundle 的旧版本
            newPendingBundles.removeAll { it.getBundleNameValue() == bundleInfo.getBundleNameValue() }
            newPendingBundles.add(bundleInfo)
            pendingBundles = newPendingBundles
            pendingBundleConfigsStr = JsonUtils.toJson(pendingBundles)
            ServiceLocator.getNetwork()
                .debug(TAG, "updatePendingBundleConfig: $pendingBundles")
        }
    }

    /**
     * 检查各 bundle 的版本目录是否存在，并从配置中移除目录缺失的 bundle
     */
    private fun removeMissingBundles() {
        // Any bundle whose version directory is absent is removed from the map and reported with
        // source "init". The config is saved only if something was removed.
        synchronized(bundleLock) {
            val currentBundleMap = getBundleMapCopy()
            val bundlesToRemove = mutableListOf<String>()

            // Check each bundle's version directory
            currentBundleMap.forEach { (bundleName, bundleInfo) ->
                val versionDir = bundleInfo.getVersionDir()
                if (!versionDir.exists()) {
                    bundlesToRemove.add(bundleName)
                    ServiceLocator.getNetwork().debug(TAG, "Bundle directory not found, removing from config: $bundleName")
                }
            }

            if (bundlesToRemove.isNotEmpty()) {
                // Remove bundles without directories from config
                bundlesToRemove.forEach { bundleName ->
                    val removedBundle = currentBundleMap.remove(bundleName)
                    removedBundle?.let { info ->
                        reportMissingBundle(info, "init")
                    }
                }

                // Update config
                val newConfig = bundleConfig.copy(bundles = currentBundleMap)
                bundleConfig = newConfig
                bundleConfigStr = JsonUtils.toJson(newConfig)

                ServiceLocator.getNetwork()
                    .debug(
                        TAG,
                        "Updated bundle config after removing ${bundlesToRemove.size} missing bundles"
                    )
            }
        }
    }

    /**
     * 删除 Bundle 文件（版本目录、主 ZIP 文件和 Patch ZIP 文件）
     *
     * @param bundleInfo Bundle 信息
     */
    private fun deleteBundleFiles(bundleInfo: PelreLorInfo){
        // Deletion runs in the background, so the call returns before the files are gone.
        JsonUtils.runAsync {
            bundleInfo.getVersionDir().deleteRecursively()
            bundleInfo.getZipFile().delete()
            bundleInfo.getPatchZipFile().delete()
        }
    }

    // 异步删除已记录的废弃 bundle 文件
    private fun restorePendingBundles() {
        // Reads the stored list of replaced bundles. When it is empty, nothing is scheduled.
        val needRemoveQueue =
            try {
                JsonUtils.fromJson<List<PelreLorInfo>>(
                    deprecatedBundleConfigStr,
                    object : TypeToken<List<PelreLorInfo>>() {})
            } catch (e: Exception) {
                null
            } ?: emptyList()
        if (needRemoveQueue.isEmpty()) {
            return
        }
        // Entries already loaded by preparePendingBundleList are not added twice.
        synchronized(deprecatedBundles) {
            // The set difference skips entries already present, so an entry is not listed twice.
            deprecatedBundles.addAll(needRemoveQueue - deprecatedBundles.toSet())
        }
        // Each bundle's files are queued for deletion and its entry is removed from the list.
        // Because deleteBundleFiles is itself asynchronous, the list can shrink before the files
        // are gone.
        CoroutineScope(ServiceLocator.getTracker()).launch {
            for (bundle in needRemoveQueue) {
                deleteBundleFiles(bundle)
                synchronized(deprecatedBundles) {
                    deprecatedBundles.remove(bundle)
                }
            }
            // Saves whatever remains, including entries added by updates that ran in the meantime.
            deprecatedBundleConfigStr = JsonUtils.toJson(deprecatedBundles)
        }
    }

    /**
     * 获取 bundle 配置
     */
    fun fetchRemoteBundleInfo(bundleNames: LinkedHashSet<String>) {
        ServiceLocator.getNetwork().debug(TAG, "fetchRemoteBundleInfo")
        // Uses the monotonic elapsed clock, so the timestamp is not affected by changes to the
        // wall clock.
        lastFetchRealtime = SystemClock.elapsedRealtime()
        CoroutineScope(ServiceLocator.getTracker()).launch {
            waitForInit()
            val remoteConfig =
                getRemoteService()?.syncBundles(buildRequestList(bundleNames)) ?: emptyList()
            val currentBundleMap = getBundleMapCopy()
            for (remoteBundle in remoteConfig) {
                val bundleName = remoteBundle.getBundleNameValue()
                val currentBundle = currentBundleMap[bundleName]
                // currentBundle is null for a name that is not installed yet. isNewerVersion then
                // decides whether the remote entry is taken.
                if (remoteBundle.isNewerVersion(currentBundle)) {
                    ServiceLocator.getNetwork()
                        .debug(
                            TAG,
                            "update bundle bundleName:$bundleName newVersion:${remoteBundle.getBundleVersionValue()} > currentVersion:${currentBundle?.getBundleVersionValue()}"
                        )
                    notifyBundleSwap(currentBundle, remoteBundle)
                }
            }
        }
    }

    fun getBundleMapCopy(): MutableMap<String, PelreLorInfo> = synchronized(bundleLock) {
        bundleConfig.bundles?.toMutableMap() ?: mutableMapOf()
    }

    /**
     * Sends each requested name with its installed version, or null when it is not installed. The
     * getBundleInfo call here waits for init.
     */
    private fun buildRequestList(
        requestedBundles: LinkedHashSet<String>
    ): List<PelreLorMeta> = requestedBundles.map { bundleName ->
        PelreLorMeta(
            bundleName = bundleName,
            bundleVersion = getBundleInfo(bundleName)?.getBundleVersionValue()
        )
    }

    private fun notifyBundleSwap(currentBundle: PelreLorInfo?, newBundle: PelreLorInfo) {
        // A successful download goes through applyBundleUpdates, so a locked name is deferred
        // rather than swapped in. Code 0 is reported either way on success, and the task's error
        // code is reported on failure.
        concurrencyLimiter.enqueueTask(BundleUpdateTask(currentBundle, newBundle)) { bundle, success, errorCode ->
            if (success) {
                applyBundleUpdates(
                    listOf(
                        bundle,
                    )
                )
                reportUpdateResult(bundle, 0)
            } else {
                reportUpdateResult(bundle, errorCode)
            }
        }
    }

    private fun waitForInit() {
        try {
            val startTime = System.currentTimeMillis()
            // On a timeout or an interrupt it only logs and returns, so callers go on with
            // whatever config is loaded.
            if (!initLatch.await(2, TimeUnit.SECONDS)) {
                ServiceLocator.getNetwork().error(TAG, "waitForInit timeout")
            }
            ServiceLocator.getNetwork()
                .debug(TAG, "waitForInit duration:" + (System.currentTimeMillis() - startTime))
        } catch (e: InterruptedException) {
            ServiceLocator.getNetwork().error(TAG, "waitForInit interrupt")
        }
    }
}
