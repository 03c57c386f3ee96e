package app.ralratix;

import org.checkerframework.framework.qual.QualifierForLiterals;
import org.checkerframework.framework.qual.SubtypeOf;
import org.checkerframework.framework.qual.TypeUseLocation;
import org.checkerframework.framework.qual.DefaultFor;
import org.checkerframework.framework.qual.DefaultQualifierInHierarchy;
import org.checkerframework.framework.qual.LiteralKind;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Default qualifier at the lower bound, with QualifierForLiterals set to LiteralKind.NULL; kept at runtime.
 */
@SubtypeOf({})
@DefaultFor(TypeUseLocation.LOWER_BOUND)
@DefaultQualifierInHierarchy
@QualifierForLiterals(LiteralKind.NULL)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface DefaultTypeNullability {
}
