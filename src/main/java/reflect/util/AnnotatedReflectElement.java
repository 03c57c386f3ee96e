package reflect.util;

import structure.ReflectElement;

import name.FqName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.AnnotatedElement;
import java.util.List;

/**
 * 注解元素
 */
public interface AnnotatedReflectElement extends ReflectElement {

    /**
     * May be null, while getAnnotations always returns a non-null list. getAnnotation may also
     * return null.
     */
    @Nullable
    AnnotatedElement getAnnotatedElement();

    @NotNull
    List<ModelOption> getAnnotations();

    @Nullable
    ModelOption getAnnotation(@NotNull FqName fqName);
}
