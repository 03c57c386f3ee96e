/*
 * Captures a full generic type such as List<String> by reading the type argument of an anonymous
 * subclass.
 */
package account.login

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class TypeToken2<T> {
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
    companion object {
        inline fun <reified T> typeOf(): Type {
            return object : TypeToken2<T>() {}.type
        }
    }
}
