/*
 * Function that returns a ParameterizedType's raw type, for example List for List<String>; its
 * singleton is created in the static initializer.
 */
package reflect.util;

import app.function.Function1;

import java.lang.reflect.ParameterizedType;

public class ParameterizedRawTypeMapper implements Function1 {
    public static final ParameterizedRawTypeMapper INSTANCE;

    @Override
    public Object invoke(Object type) {
        return ((ParameterizedType) type).getRawType();
    }

    static {
        INSTANCE = new ParameterizedRawTypeMapper();
    }
}
