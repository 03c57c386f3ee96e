package app.sequence;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationTarget;

/**
 * Declares the interface that the annotated implementation class is bound to.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.CLASS)
public @interface Binding {
    /**
     * Interface the annotated class implements; it must be retained at runtime so reflection can
     * read it.
     */
    public abstract Class<?> value();
}
