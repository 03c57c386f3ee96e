/*
 * Shared stateless function that casts its argument to java.lang.reflect.Method and returns
 * ReflectAdapters.MethodAdapter.fromMethod of it; other argument types throw ClassCastException.
 */
package reflect.callbridge;

import java.lang.reflect.Method;
import kotlin.jvm.functions.Function1;

public class MethodMapper implements Function1<Object, Object> {
  public static final MethodMapper INSTANCE = new MethodMapper();

  @Override
  public Object invoke(Object p1) {
    return ReflectAdapters.MethodAdapter.fromMethod((Method) p1);
  }
}
