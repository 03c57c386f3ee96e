package app.ralratix;

import cl.G_2;
import cl.I_2;
import cl.w_2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Type-use qualifier for receivers and return types, kept at runtime.
 */
@G_2({I_2.RECEIVER, I_2.RETURN})
@w_2
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface ReturnReceiverNullable {
}
