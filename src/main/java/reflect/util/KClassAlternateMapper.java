/*
 * Function that maps a java.lang.Class to its KClass through Reflection.getOrCreateKotlinClass;
 * any argument that is not a Class fails with ClassCastException.
 */
package reflect.util;

import app.function.Function1;

public class KClassAlternateMapper implements Function1 {
    public static final KClassAlternateMapper INSTANCE = new KClassAlternateMapper();

    @Override
    public Object invoke(Object type) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass((Class) type);
    }
}
