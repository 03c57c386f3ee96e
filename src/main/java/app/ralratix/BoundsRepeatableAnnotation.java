package app.ralratix;

import cl.F_2;
import cl.G_2;
import cl.I_2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Type-use qualifier covering explicit lower and upper bounds; DefaultTypeNullability is named
 * through F_2.
 */
@F_2(DefaultTypeNullability.class)
@G_2({I_2.EXPLICIT_LOWER_BOUND, I_2.EXPLICIT_UPPER_BOUND})
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface BoundsRepeatableAnnotation {
}
