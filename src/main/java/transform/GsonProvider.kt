package transform

import java.lang.reflect.Type

/**
 * Turns the text of a server-sent event into the value a flow emits.
 */
interface GsonProvider {
    /**
     * clazz is a Type, so parameterized types such as List<Item> can be passed.
     */
    fun <T> transform(data: String?, clazz: Type): T
}
