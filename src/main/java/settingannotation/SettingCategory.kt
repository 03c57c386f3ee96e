package settingannotation

/**
 * Marks a settings interface: [category] is the remote config it is read from, [name] the store its
 * values are kept in (the generated "...Ultron" class opens the store under this name).
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class SettingCategory(val category: String, val name: String = "")
