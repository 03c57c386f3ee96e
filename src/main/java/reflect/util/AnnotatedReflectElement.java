/*
 * Bridges a Java reflection AnnotatedElement to the Kotlin reflection model's annotation owner,
 * exposing all of its annotations and a lookup by fully qualified name.
 */
package reflect.util;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner;

import kotlin.reflect.jvm.internal.impl.name.FqName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.AnnotatedElement;
import java.util.List;

/**
 * 注解元素
 */
public interface AnnotatedReflectElement extends JavaAnnotationOwner {

    /**
     * May return null, so callers must check it before reading annotations from it.
     */
    @Nullable
    AnnotatedElement getAnnotatedElement();

    @NotNull
    List<JavaAnnotation> getAnnotations();

    @Nullable
    JavaAnnotation getAnnotation(@NotNull FqName fqName);
}
