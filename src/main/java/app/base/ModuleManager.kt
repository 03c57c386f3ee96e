/*
 * Keeps registered modules keyed by ContainerType and hands them out, initializing a module on its
 * first request. Registration keeps the first module seen for each type. Both sync and async
 * lookups go through initModule, which tries init up to three times and only logs failures, so
 * callers get null instead of an exception. Public methods lock on this object, and the async path
 * takes the same lock again inside its coroutine.
 */
package app.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 模块管理器，负责注册和初始化模块
 */
object ModuleManager  {

    /**
     * getModules copies the values, so callers never hold the live map.
     */
    private val moduleRegister = LinkedHashMap<ContainerType, ModuleApi<*>>()

    /**
     * 获取所有注册的模块
     */
    @Synchronized
    fun getModules(): Set<ModuleApi<*>> = moduleRegister.values.toSet()

    /**
     * 获取指定类型的模块
     */
    @Synchronized
    fun getModule(moduleType: ContainerType, shouldInitialize: Boolean = true): ModuleApi<*>? {
        val module = moduleRegister[moduleType] ?: return null

        if (!module.isInitialized() && shouldInitialize) {
            initModule(module, moduleType, false)
        }

        // Null here means every init attempt failed, so a broken module looks the same as a
        // missing one.
        return if (module.isInitialized()) module else null
    }

    /**
     * getModule in the form Java callers use for its default argument: mask bit 2 leaves
     * shouldInitialize at its default, true.
     */
    @JvmStatic
    fun getModuleWithDefaults(manager: ModuleManager, moduleType: ContainerType, shouldInitialize: Boolean, mask: Int, marker: Any?): ModuleApi<*>? =
        manager.getModule(moduleType, if (mask and 2 != 0) true else shouldInitialize)


    /**
     * The callback runs on the caller's thread when the module is missing, already initialized or
     * needs no init. Otherwise it runs later from a coroutine on the tracker context.
     */
    @Synchronized
    fun getModuleAsync(
        moduleType: ContainerType,
        shouldInitialize: Boolean = true,
        callback: (ModuleApi<*>?) -> Unit
    ) {
        val module = moduleRegister[moduleType]
        if (module != null) {
            if (shouldInitialize) {
                if (module.isInitialized()) {
                    callback(module)
                } else {
                    // 在协程中异步初始化模块
                    CoroutineScope(ServiceLocator.getTracker()).launch {
                        // The coroutine can run after this method has returned and released its
                        // lock, so initModule is guarded again. The callback itself runs outside
                        // the lock.
                        synchronized(this@ModuleManager) { initModule(module, moduleType, true) }
                        callback(if (module.isInitialized()) module else null)
                    }
                }
            } else {
                // 不要求初始化，直接返回模块
                callback(module)
            }
        } else {
            callback(null)
        }
    }


    /**
     * 注册模块集合
     */
    @Synchronized
    fun registerModules(modules: List<ModuleApi<*>>) {
        // Duplicate types, whether already registered or repeated in this list, keep the first
        // module.
        modules.forEach { module ->
            if (!moduleRegister.containsKey(module.type)) {
                moduleRegister[module.type] = module
            }
        }
    }

    /**
     * 初始化模块的核心方法
     *
     * @param module 要初始化的模块
     * @param moduleType 模块类型
     * @param isAsync 是否为异步初始化（用于日志）
     */
    private fun initModule(module: ModuleApi<*>, moduleType: ContainerType, isAsync: Boolean) {
        // Starting from isInitialized means an already-initialized module gets no init call.
        var success = module.isInitialized()
        var attempts = 0
        val initType = if (isAsync) "Async" else "Sync"

        // 最多尝试三次
        while (!success && attempts < MAX_RETRIES) {
            try {
                // A false return and a thrown error each count as one attempt. For example, false,
                // then a throw, then true succeeds on the third try.
                success = module.init()
            } catch (e: Throwable) {
                ServiceLocator.getNetwork().debug(
                    "ModuleManager",
                    "$initType failed to initialize module: ${moduleType.name}, retry: ${attempts + 1}/3, error: ${e.message}"
                )
            }
            attempts++
            if (success) break
        }

        // Only a debug log is written. The module stays uninitialized, and each later request
        // starts a fresh set of three attempts.
        if (!success) {
            ServiceLocator.getNetwork().debug(
                "ModuleManager",
                "$initType module initialization failed after 3 attempts: ${moduleType.name}"
            )
        }
    }

    /**
     * 初始化模块的最大尝试次数
     */
    private const val MAX_RETRIES = 3
}
