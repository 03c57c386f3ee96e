/*
 * Reflection element whose modifiers are also exposed as an int bit set.
 */
package reflect.util;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaModifierListOwner;

/**
 * 提供修饰符信息的反射元素。
 */
public interface MemberInfo extends JavaModifierListOwner {

    int getModifiers();
}
