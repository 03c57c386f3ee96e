package reflect.util;

import structure.ReflectContract;

/**
 * 反射元素的抽象基类。
 */
public abstract class ReflectBase implements ReflectContract {
}
