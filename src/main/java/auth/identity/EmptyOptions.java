/*
 * API options that carry no data, hashed from the class object so every instance gets the same
 * hash, consistent with the equality below.
 */
package auth.identity;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class EmptyOptions implements Api.ApiOptions.Optional {
    // All instances are considered equal.
    @Override
    public final boolean equals(@Nullable Object obj) {
        return obj instanceof EmptyOptions;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(EmptyOptions.class);
    }
}
