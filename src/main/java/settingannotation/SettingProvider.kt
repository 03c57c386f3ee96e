package settingannotation

import kotlin.reflect.KClass

/**
 * Names the class that supplies the default of an object-valued [SettingItem].
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class SettingProvider(val provider: KClass<*>)
