/*
 * Lets an implementation act on a Uri within a Context and report the outcome as a boolean.
 */
package app.route;

import android.content.Context;
import android.net.Uri;

import org.jetbrains.annotations.NotNull;

public interface RouteInterceptor {
    boolean handleUri(@NotNull Context context, @NotNull Uri uri);
}
