/*
 * Marker annotation without members, shown in generated Javadoc, allowed on types, fields, methods
 * and constructors.
 */
package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface AnnotatedMember {
}
