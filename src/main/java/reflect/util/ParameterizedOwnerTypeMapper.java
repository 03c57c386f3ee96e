/*
 * Function that returns a ParameterizedType's owner type, which is null for top-level types; any
 * other argument type throws ClassCastException.
 */
package reflect.util;

import app.function.Function1;

import java.lang.reflect.ParameterizedType;

public class ParameterizedOwnerTypeMapper implements Function1 {
    public static final ParameterizedOwnerTypeMapper INSTANCE = new ParameterizedOwnerTypeMapper();

    @Override
    public Object invoke(Object type) {
        return ((ParameterizedType) type).getOwnerType();
    }
}
