package app.base

/**
 * 多平台服务类
 * 负责管理应用程序的核心服务和依赖注入
 * 采用单例模式实现，提供统一的服务配置和模块管理
 */
object MultiplatformService : ServiceConfigurer<MultiplatformConfig> {


    private const val TAG = "MultiplatformService"

    /**
     * 服务配置实例
     */
    val config = MultiplatformConfig()

    /**
     * 配置服务参数
     * @param block 配置代码块，用于设置服务参数
     * @return 配置后的服务实例，支持链式调用
     */
    override fun configure(block: MultiplatformConfig.() -> Unit): MultiplatformService {
        // 执行配置代码块，设置服务参数
        config.apply(block)

        // 验证必要的配置项，确保服务正常运行
        requireOrDefault(config.application, "Application is required") {
            // A missing Application throws in debug and non-debug builds alike.
            throw IllegalArgumentException("Application is required")
        }
        config.logger = requireOrDefault(config.logger, "Logger is required") {
            // In non-debug builds a null dependency falls back to this no-op instance; debug
            // builds throw instead.
            NoopLogger()
        }
        config.eventSender = requireOrDefault(config.eventSender, "EventSender is required") {
            NoopEventSender()
        }
        config.ioDispatcher = requireOrDefault(config.ioDispatcher, "IoDispatcher is required") {
            IoDispatcher()
        }
        config.kvStorageFactory = requireOrDefault(config.kvStorageFactory, "KvStorageFactory is required") {
            KvStorageFactoryImpl()
        }

        return this
    }

    /**
     * 注册单个模块
     * @param module 要注册的模块实例
     * @return 服务实例，支持链式调用
     */
    fun registerModule(module: ModuleApi<*>): MultiplatformService {
        // Goes through the same path as batch registration, so a duplicate type is ignored.
        ModuleManager.registerModules(mutableListOf(module))
        return this
    }

    /**
     * 批量注册模块
     * @param modules 要注册的模块实例列表
     * @return 服务实例，支持链式调用
     */
    fun registerModules(modules: List<ModuleApi<*>>): MultiplatformService {
        ModuleManager.registerModules(modules)
        return this
    }

    /**
     * 辅助方法：要求必须提供值或使用默认值。
     *
     * @param value 必填值
     * @param errorMessage 错误信息
     * @param defaultValue 默认值提供函数
     * @return 非空必填值或默认值
     * @throws IllegalArgumentException 当开启 isDebugBuild 且 value 为 null 时抛出
     */
    private fun <T : Any> requireOrDefault(
        value: T?,
        errorMessage: String,
        defaultValue: () -> T
    ): T {
        // With isDebugBuild set, any null value throws with errorMessage and defaultValue is never
        // called.
        return if (config.debugFlag.isDebugBuild) {
            value ?: throw IllegalArgumentException(errorMessage)
        } else {
            // The default factory runs only when value is null, so a supplied instance is never
            // replaced.
            value ?: defaultValue()
        }
    }
}
