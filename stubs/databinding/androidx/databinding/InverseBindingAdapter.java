// Stands for the androidx.databinding runtime (library not served here): marks a static method
// that reads an attribute back from a view for two-way binding.
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.ANNOTATION_TYPE})
public @interface InverseBindingAdapter {
    String attribute();

    String event() default "";
}
