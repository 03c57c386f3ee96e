package app.ralratix;

import cl.B_2;
import cl.F_2;
import cl.I_2;
import cl.e_2;
import cl.h_2;
import cl.s_2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Default qualifier at the lower bound, with B_2 set to s_2.NULL; kept at runtime.
 */
@F_2({})
@e_2(I_2.LOWER_BOUND)
@h_2
@B_2(s_2.NULL)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface DefaultTypeNullability {
}
