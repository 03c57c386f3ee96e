package app.base

/**
 * 模块类型，ModuleManager 中每种类型只注册一个模块
 */
enum class ContainerType {
    /**
     * ModuleManager keeps one module per type, so a new module needs its own type.
     */
    KAMA,
    WEBKIT
}
