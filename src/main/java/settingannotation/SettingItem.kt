package settingannotation

/**
 * One setting of a [SettingCategory] interface: the remote [key] and the default used while the key
 * has no value.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class SettingItem(
    val key: String,
    val nullable: Boolean = false,
    val defaultBoolean: Boolean = false,
    val defaultInt: Int = 0,
    val defaultDouble: Double = 0.0,
    val defaultString: String = ""
)
