package auth.identity;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;

/** API options without content; all instances are equal. */
public final class NoOptions implements com.google.android.gms.common.api.a_2.d_2.f_2 {
    /** The argument is ignored. */
    public NoOptions(String ignored) {}

    /**
     * Any two instances compare equal, since they carry no state.
     */
    @Override
    public final boolean equals(@Nullable Object obj) {
        return obj instanceof NoOptions;
    }

    @Override
    public final int hashCode() {
        // Hashes the class itself, so every instance gets the same hash, consistent with equals.
        return Objects.hashCode(NoOptions.class);
    }
}
