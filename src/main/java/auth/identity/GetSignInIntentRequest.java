/*
 * Holds an immutable sign-in intent request: a required server client ID plus an optional hosted
 * domain filter, session ID and nonce, a phone-number flag and a theme. writeToParcel writes these
 * as fields 1 to 6. Instances come from the constructor or from Builder.build(), and toBuilder
 * copies an existing request into a fresh Builder so it can be edited. The constructor rejects a
 * null server client ID, so a Builder whose setServerClientId was never called fails at build().
 * equals and hashCode cover every field except sessionId.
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

/** Parcelable request for a sign-in intent. */
@SafeParcelable.Class(creator = "GetSignInIntentRequestCreator")
@Deprecated
public class GetSignInIntentRequest extends AbstractSafeParcelable {
    /**
     * The static creator that the Parcelable contract requires; what it reads back must use the
     * same ids 1 to 6 that writeToParcel writes.
     */
    public static final @NonNull Parcelable.Creator<GetSignInIntentRequest> CREATOR = new RefreshTimer();

    @SafeParcelable.Field(getter = "getServerClientId", id = 1)
    public final String serverClientId;

    @SafeParcelable.Field(getter = "getHostedDomainFilter", id = 2)
    public final @Nullable String hostedDomainFilter;

    @SafeParcelable.Field(getter = "getSessionId", id = 3)
    public final @Nullable String sessionId;

    @SafeParcelable.Field(getter = "getNonce", id = 4)
    public final @Nullable String nonce;

    @SafeParcelable.Field(getter = "requestVerifiedPhoneNumber", id = 5)
    public final boolean requestVerifiedPhoneNumber;

    /**
     * Stored and written as given; no range is checked anywhere in this class.
     */
    @SafeParcelable.Field(getter = "getTheme", id = 6)
    public final int theme;

    /**
     * Returns a {@link Builder} pre-filled with the values of an existing request.
     *
     * @param request the request whose values are copied; must not be null.
     */
    public static @NonNull Builder toBuilder(@NonNull GetSignInIntentRequest request) {
        // A null request fails here with NullPointerException, before any getter is called on it.
        Preconditions.checkNotNull(request);
        Builder builder = newBuilder();
        builder.setServerClientId(request.getServerClientId());
        builder.setNonce(request.getNonce());
        builder.setHostedDomainFilter(request.getHostedDomainFilter());
        builder.setRequestVerifiedPhoneNumber(request.requestVerifiedPhoneNumber);
        builder.setTheme(request.theme);

        // A new Builder's sessionId already starts as null, so skipping the setter for a null
        // value gives the same result as calling it.
        String sessionId = request.sessionId;
        if (sessionId != null) {
            builder.setSessionId(sessionId);
        }
        return builder;
    }

    @SafeParcelable.Constructor
    public GetSignInIntentRequest(
            @SafeParcelable.Param(id = 1) String serverClientId,
            @Nullable @SafeParcelable.Param(id = 2) String hostedDomainFilter,
            @Nullable @SafeParcelable.Param(id = 3) String sessionId,
            @Nullable @SafeParcelable.Param(id = 4) String nonce,
            @SafeParcelable.Param(id = 5) boolean requestVerifiedPhoneNumber,
            @SafeParcelable.Param(id = 6) int theme) {
        // checkNotNull throws NullPointerException on null and is the only check made; the other
        // five values are stored exactly as passed.
        this.serverClientId = Preconditions.checkNotNull(serverClientId);
        this.hostedDomainFilter = hostedDomainFilter;
        this.sessionId = sessionId;
        this.nonce = nonce;
        this.requestVerifiedPhoneNumber = requestVerifiedPhoneNumber;
        this.theme = theme;
    }

    /** Returns the hosted domain filter, or {@code null} if none is set. */
    public @Nullable String getHostedDomainFilter() {
        return hostedDomainFilter;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(obj instanceof GetSignInIntentRequest)) {
            return false;
        }
        GetSignInIntentRequest that = (GetSignInIntentRequest) obj;
        // sessionId is not compared, so two requests that differ only in session ID are equal;
        // Objects.equal treats two nulls as equal.
        return Objects.equal(this.serverClientId, that.serverClientId)
                && Objects.equal(this.nonce, that.nonce)
                && Objects.equal(this.hostedDomainFilter, that.hostedDomainFilter)
                && Objects.equal(this.requestVerifiedPhoneNumber, that.requestVerifiedPhoneNumber)
                && this.theme == that.theme;
    }

    /** Returns the nonce, or {@code null} if none is set. */
    public @Nullable String getNonce() {
        return nonce;
    }

    /** Returns the server client ID. */
    public @NonNull String getServerClientId() {
        return serverClientId;
    }

    /** Returns whether a verified phone number is requested. */
    @Deprecated
    public boolean getRequestVerifiedPhoneNumber() {
        return this.requestVerifiedPhoneNumber;
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal requests always get equal hashes; the
        // boolean and the int are boxed into the varargs array.
        return Objects.hashCode(serverClientId,
                        hostedDomainFilter,
                        nonce,
                        requestVerifiedPhoneNumber,
                        theme);
    }

    /** Builder for {@link GetSignInIntentRequest}. */
    public static final class Builder {
        // required fields
        public String serverClientId;

        // optional fields
        public @Nullable String hostedDomainFilter;

        public @Nullable String sessionId;

        public @Nullable String nonce;

        public boolean requestVerifiedPhoneNumber;

        /**
         * Stays 0 when setTheme is never called; build() passes it on unchanged.
         */
        public int theme;

        /** Specifies the hosted domain filter. */
        @NonNull
        public Builder setHostedDomainFilter(@Nullable String hostedDomainFilter) {
            this.hostedDomainFilter = hostedDomainFilter;
            return this;
        }

        /** Specifies a nonce. */
        @NonNull
        public Builder setNonce(@Nullable String nonce) {
            this.nonce = nonce;
            return this;
        }

        /**
         * Sets whether to request a verified phone number.
         *
         * @param requestVerifiedPhoneNumber {@code true} to request it, {@code false} otherwise.
         */
        @Deprecated
        @NonNull
        public Builder setRequestVerifiedPhoneNumber(boolean requestVerifiedPhoneNumber) {
            this.requestVerifiedPhoneNumber = requestVerifiedPhoneNumber;
            return this;
        }

        /** Specifies the server client ID; must not be null. */
        @NonNull
        public Builder setServerClientId(@NonNull String serverClientId) {
            // Rejects null at once, unlike the optional setters; the constructor checks again
            // because this setter may never have been called.
            this.serverClientId = Preconditions.checkNotNull(serverClientId);
            return this;
        }

        /** Specifies the session ID. */
        public final @NonNull Builder setSessionId(@Nullable String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        /** Specifies the theme. */
        public final @NonNull Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        /** Returns a new {@link GetSignInIntentRequest}. */
        public @NonNull GetSignInIntentRequest build() {
            // Arguments follow constructor order; a serverClientId that is still null makes the
            // constructor throw.
            return new GetSignInIntentRequest(serverClientId,
                    hostedDomainFilter,
                    sessionId,
                    nonce,
                    requestVerifiedPhoneNumber,
                    theme);
        }

    }

    /** Returns a {@link Builder} which can create a {@link GetSignInIntentRequest}. */
    public static @NonNull Builder newBuilder() {
        // Every field of the new Builder starts as null, false or 0.
        return new Builder();
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Records where the object header starts so that finishObjectHeader can fill in the
        // object's length afterwards.
        int i = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull set to false, a null string writes no field at all, and the reader then
        // leaves that value at its default.
        SafeParcelWriter.writeString(parcel, 1, getServerClientId(), false);
        SafeParcelWriter.writeString(parcel, 2, getHostedDomainFilter(), false);
        SafeParcelWriter.writeString(parcel, 3, this.sessionId, false);
        SafeParcelWriter.writeString(parcel, 4, getNonce(), false);
        SafeParcelWriter.writeBoolean(parcel, 5, getRequestVerifiedPhoneNumber());
        SafeParcelWriter.writeInt(parcel, 6, this.theme);
        // Writes the byte length into the header begun above; a reader relies on it to find where
        // this object ends.
        SafeParcelWriter.finishObjectHeader(parcel, i);
    }
}
