/*
 * Shared singleton function that maps a java.lang.Class to its KClass through the
 * JvmClassMappingKt accessor.
 */
package reflect.util;

import app.function.Function1;

public class KClassMapper implements Function1 {
    public static final KClassMapper INSTANCE = new KClassMapper();

    @Override
    public Object invoke(Object type) {
        return kotlin.jvm.JvmClassMappingKt.getKotlinClass((Class) type);
    }
}
