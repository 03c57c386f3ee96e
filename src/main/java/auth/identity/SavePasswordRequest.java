/*
 * Holds a save-password request made of a required sign-in password (a StringPair), an optional
 * session ID and an int theme, and writes them to a parcel as fields 1 to 3. A Builder collects
 * the values, and build() passes them to the constructor, which rejects a null password. toBuilder
 * copies an existing request back into a Builder. equals compares all three fields, while hashCode
 * uses only the password and the session ID.
 */
package auth.identity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/** The save password request. */
@SafeParcelable.Class(creator = "SavePasswordRequestCreator")
@Deprecated
public class SavePasswordRequest extends AbstractSafeParcelable {
    /**
     * The static creator that Parcelable requires; what it reads must agree with ids 1 to 3 as
     * written in writeToParcel.
     */
    public static final @NonNull Parcelable.Creator<SavePasswordRequest> CREATOR = new ResolutionRequestCreator();

    @SafeParcelable.Field(getter = "getSignInPassword", id = 1)
    public final StringPair signInPassword;

    @SafeParcelable.Field(getter = "getSessionId", id = 2)
    public final @Nullable String sessionId;

    @SafeParcelable.Field(getter = "getTheme", id = 3)
    public final int theme;

    /**
     * Convert to a {@link SavePasswordRequest.Builder} for modification.
     *
     * @param request a pre-existing {@link SavePasswordRequest}, from which to copy existing values.
     */
    public static @NonNull SavePasswordRequest.Builder toBuilder(@NonNull SavePasswordRequest request) {
        // A null request fails here with NullPointerException.
        Preconditions.checkNotNull(request);
        SavePasswordRequest.Builder builder = newBuilder();
        // The Builder stores the same StringPair reference, so the copy and the source request
        // share that object.
        builder.setSignInPassword(request.getSignInPassword());
        builder.setTheme(request.theme);

        // Skipping a null session ID leaves the Builder's default null in place, so the outcome
        // matches a straight copy.
        String sessionId = request.sessionId;
        if (sessionId != null) {
            builder.setSessionId(sessionId);
        }
        return builder;
    }

    @SafeParcelable.Constructor
    public SavePasswordRequest(
            @SafeParcelable.Param(id = 1) StringPair signInPassword,
            @Nullable @SafeParcelable.Param(id = 2) String sessionId,
            @SafeParcelable.Param(id = 3) int theme) {
        // Throws NullPointerException when the Builder's setSignInPassword was never called,
        // because build() passes the null through.
        this.signInPassword = Preconditions.checkNotNull(signInPassword);
        this.sessionId = sessionId;
        this.theme = theme;
    }

    /** Returns the sign-in password. */
    public @NonNull StringPair getSignInPassword() {
        return signInPassword;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof SavePasswordRequest)) {
            return false;
        }
        SavePasswordRequest that = (SavePasswordRequest) obj;
        return Objects.equal(this.signInPassword, that.signInPassword)
                && Objects.equal(this.sessionId, that.sessionId)
                && this.theme == that.theme;
    }

    @Override
    public int hashCode() {
        // theme is left out, which still gives equal requests equal hashes; requests that differ
        // only in theme share a hash but are not equal.
        return Objects.hashCode(this.signInPassword, this.sessionId);
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        int i = SafeParcelWriter.beginObjectHeader(parcel);
        // The password object is nested under id 1 through its own parcel form, using the caller's
        // flags.
        SafeParcelWriter.writeParcelable(parcel, 1, getSignInPassword(), flags, false);
        // A null session ID is omitted from the parcel because writeNull is false.
        SafeParcelWriter.writeString(parcel, 2, this.sessionId, false);
        SafeParcelWriter.writeInt(parcel, 3, this.theme);
        SafeParcelWriter.finishObjectHeader(parcel, i);
    }

    /** A builder for {@link SavePasswordRequest}. */
    @Deprecated
    public static final class Builder {
        public StringPair signInPassword;

        public @Nullable String sessionId;

        /**
         * Stays 0 unless setTheme is called.
         */
        public int theme;

        /**
         * Specifies information about the current session.
         *
         * @param sessionId the session ID.
         */
        public final @NonNull Builder setSessionId(@NonNull String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        /**
         * Sets the sign-in password.
         *
         * @param signInPassword is the sign-in password to save.
         */
        public @NonNull Builder setSignInPassword(@NonNull StringPair signInPassword) {
            // Nothing is checked here; a missing password only fails when build() runs the
            // constructor.
            this.signInPassword = signInPassword;
            return this;
        }

        /**
         * Specifies the theme.
         *
         * @param theme the theme value.
         */
        public final @NonNull Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        /**
         * Builds the {@link SavePasswordRequest}.
         *
         * @return an instance of {@link SavePasswordRequest}.
         */
        public @NonNull SavePasswordRequest build() {
            // Arguments follow constructor order: password, session ID, then theme.
            return new SavePasswordRequest(signInPassword, sessionId, theme);
        }

    }

    /** Returns a new {@link Builder} for {@link SavePasswordRequest}. */
    public static @NonNull SavePasswordRequest.Builder newBuilder() {
        // Starts with a null password, null session ID and theme 0.
        return new SavePasswordRequest.Builder();
    }
}
