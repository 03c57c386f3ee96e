/*
 * Function that converts a reflected Method by passing it, together with the held KotlinReflectKt
 * helper, to KotlinReflectKt.mapMethod; any argument that is not a Method throws
 * ClassCastException.
 */
package reflect.util;

import app.function.Function1;

import java.lang.reflect.Method;

public class MethodMapper implements Function1 {
    public final KotlinReflectKt helper;

    public MethodMapper(KotlinReflectKt helper) {
        this.helper = helper;
    }

    @Override
    public Object invoke(Object method) {
        return KotlinReflectKt.mapMethod(helper, (Method) method);
    }
}
