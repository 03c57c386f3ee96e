/*
 * Shared stateless function that casts its argument to Class and returns
 * ReflectAdapters.ClassAdapter.fromClass of it; a non-Class argument throws ClassCastException.
 */
package reflect.callbridge;

import kotlin.jvm.functions.Function1;

public class ClassMapper implements Function1<Object, Object> {
  public static final ClassMapper INSTANCE = new ClassMapper();

  @Override
  public Object invoke(Object p1) {
    return ReflectAdapters.ClassAdapter.fromClass((Class) p1);
  }
}
