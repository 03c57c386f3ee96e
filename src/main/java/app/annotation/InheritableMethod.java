/*
 * Marker annotation without members, marked @Inherited, allowed only on methods and constructors.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Target;

@Inherited
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface InheritableMethod {
}
