package android.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the Android Support Library annotation of this name (androidx.annotation.Nullable
 * replaced it), which SmartRefreshLayout's classes carry.
 */
@Retention(RetentionPolicy.CLASS)
public @interface Nullable {
}
