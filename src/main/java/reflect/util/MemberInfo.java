package reflect.util;

import structure.ReflectMember;

/**
 * 提供修饰符信息的反射元素。
 */
public interface MemberInfo extends ReflectMember {

    /**
     * Modifier flags as an int, readable with java.lang.reflect.Modifier.
     */
    int getModifiers();
}
