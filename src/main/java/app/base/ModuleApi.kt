package app.base

/**
 * 可注册到 ModuleManager 的模块
 */
interface ModuleApi<T> : ServiceConfigurer<T> {
    /**
     * ModuleManager's key: it registers one module per type.
     */
    val type: ContainerType

    fun isInitialized(): Boolean

    fun setInitialized(value: Boolean)

    /**
     * @return 初始化是否成功
     */
    fun init(): Boolean
}
