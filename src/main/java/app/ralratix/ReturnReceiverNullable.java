/*
 * Declares a type-use qualifier for the Checker Framework that is retained at runtime and may
 * appear only on receivers and return types. It is marked invisible, so checkers leave it out when
 * they print types.
 */
package app.ralratix;

import org.checkerframework.framework.qual.TargetLocations;
import org.checkerframework.framework.qual.TypeUseLocation;
import org.checkerframework.framework.qual.InvisibleQualifier;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@TargetLocations({TypeUseLocation.RECEIVER, TypeUseLocation.RETURN})
@InvisibleQualifier
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface ReturnReceiverNullable {
}
