/*
 * Class-only annotation kept at runtime, so its Class value can be read by reflection from the
 * annotated type.
 */
package app.sequence;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationTarget;

/**
 * Class-level annotation carrying a class reference.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.CLASS)
public @interface Service {
    public abstract Class<?> value();
}
