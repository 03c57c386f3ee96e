/*
 * Host contract in which report takes a numeric code, a message and a detail, while the getters
 * supply elapsed time, a version and an Android Context.
 */
package app.host;

import android.content.Context;

import androidx.annotation.NonNull;

public interface Reporter {
    void report(int code, @NonNull String msg, @NonNull String detail);

    long getElapsedTime();

    int getVersion();

    @NonNull
    Context getContext();
}
