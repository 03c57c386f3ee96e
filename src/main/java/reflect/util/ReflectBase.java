package reflect.util;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;

/**
 * 反射元素的抽象基类。
 */
public abstract class ReflectBase implements JavaElement {
}
