/*
 * configure takes a block with T as receiver and returns a ServiceConfigurer.
 */
package app.base

/**
 * 可通过配置代码块进行配置的服务
 */
interface ServiceConfigurer<T> {
    fun configure(block: T.() -> Unit): ServiceConfigurer<T>
}
