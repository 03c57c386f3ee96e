/*
 * Holds the options for creating a new credential as immutable fields and moves them through the
 * safe-parcel format. Values reach the fields only through the annotated constructor, which
 * Builder.build also calls, and that constructor rejects a null rp, user, challenge or parameters.
 * writeToParcel writes each field under the same id the constructor takes it by. serialize and
 * fromByteArray wrap that in a byte-array round trip. equals compares the two lists by content
 * regardless of order and the challenge by array content, and compares every other field with
 * Objects.equal.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;

import java.util.Arrays;
import java.util.List;

/**
 * Data required to create a new credential.
 */
@SafeParcelable.Class(creator = "PublicKeyCredentialCreationOptionsCreator")
@SafeParcelable.Reserved({1})
public class CreationOptions extends RequestOptions {
    // Required list of CredentialParameter under wire id 5. equals treats it like a set, so order
    // and repeats don't affect equality.
    @SafeParcelable.Field(getter = "getParameters", id = 5)
    @NonNull
    public final List parameters;
    @SafeParcelable.Field(getter = "getRp", id = 2)
    @NonNull
    public final RelyingParty rp;
    @SafeParcelable.Field(getter = "getUser", id = 3)
    @NonNull
    public final BytesAndStringsValue user;
    // Required challenge bytes, compared and hashed by array content rather than by reference.
    @SafeParcelable.Field(getter = "getChallenge", id = 4)
    @NonNull
    public final byte[] challenge;
    // Optional timeout. When it is null it is left out of the parcel.
    @SafeParcelable.Field(getter = "getTimeoutSeconds", id = 6)
    @Nullable
    public final Double timeoutSeconds;
    // Optional CredentialDescriptor list. A null list never equals a non-null one, and two
    // non-null lists compare the same way as parameters.
    @SafeParcelable.Field(getter = "getExcludeList", id = 7)
    @Nullable
    public final List excludeList;
    @SafeParcelable.Field(getter = "getAuthenticatorSelection", id = 8)
    @Nullable
    public final AuthenticatorSelectionCriteria authenticatorSelection;
    @SafeParcelable.Field(getter = "getRequestId", id = 9)
    @Nullable
    public final Integer requestId;
    @SafeParcelable.Field(getter = "getTokenBinding", id = 10)
    @Nullable
    public final PublicKeyCredentialDescriptor tokenBinding;
    // Held as the enum but parcelled as text under id 11. This is why the annotation names a
    // String type and the AsString getter.
    @SafeParcelable.Field(getter = "getAttestationConveyancePreferenceAsString", id = 11, type = "java.lang.String")
    @Nullable
    public final AttestationConveyance attestationConveyance;
    @SafeParcelable.Field(getter = "getAuthenticationExtensions", id = 12)
    @Nullable
    public final AuthenticationExtensions authenticationExtensions;
    // fromByteArray also reads through this creator.
    @NonNull
    public static final Parcelable.Creator<CreationOptions> CREATOR = new CreationOptionsCreator();

    /**
     * Helper for constructing a {@link CreationOptions}.
     */
    public static final class Builder {
        /**
         * The fields are public and mutable. Setters for rp, user, challenge and parameters reject
         * null at once, while every other setter accepts null to leave that option out.
         */
        public List parameters;
        public RelyingParty rp;
        public BytesAndStringsValue user;
        public byte[] challenge;
        public Double timeoutSeconds;
        public List excludeList;
        public AuthenticatorSelectionCriteria authenticatorSelection;
        public Integer requestId;
        public PublicKeyCredentialDescriptor tokenBinding;
        public AttestationConveyance attestationConveyance;
        public AuthenticationExtensions authenticationExtensions;

        @NonNull
        public CreationOptions build() {
            return new CreationOptions(rp, user, challenge, parameters, timeoutSeconds,
                    excludeList, authenticatorSelection, requestId, tokenBinding,
                    attestationConveyance == null ? null : attestationConveyance.toString(),
                    authenticationExtensions);
        }

        @NonNull
        public Builder setAttestationConveyance(@Nullable AttestationConveyance attestation) {
            this.attestationConveyance = attestation;
            return this;
        }

        @NonNull
        public Builder setAuthenticationExtensions(@Nullable AuthenticationExtensions exts) {
            this.authenticationExtensions = exts;
            return this;
        }

        @NonNull
        public Builder setAuthenticatorSelection(
                @Nullable AuthenticatorSelectionCriteria authenticatorSelection) {
            this.authenticatorSelection = authenticatorSelection;
            return this;
        }

        @NonNull
        public Builder setChallenge(@NonNull byte[] challenge) {
            // checkNotNull returns its argument, so the null check and the assignment happen in
            // one step.
            this.challenge = Preconditions.checkNotNull(challenge);
            return this;
        }

        @NonNull
        public Builder setExcludeList(@Nullable List<CredentialDescriptor> excludeList) {
            this.excludeList = excludeList;
            return this;
        }

        @NonNull
        public Builder setParameters(@NonNull List<CredentialParameter> parameters) {
            this.parameters = Preconditions.checkNotNull(parameters);
            return this;
        }

        @NonNull
        public Builder setRequestId(@Nullable Integer requestId) {
            this.requestId = requestId;
            return this;
        }

        @NonNull
        public Builder setRp(@NonNull RelyingParty rp) {
            this.rp = Preconditions.checkNotNull(rp);
            return this;
        }

        @NonNull
        public Builder setTimeoutSeconds(@Nullable Double timeoutSeconds) {
            this.timeoutSeconds = timeoutSeconds;
            return this;
        }

        @NonNull
        public Builder setTokenBinding(
                @Nullable PublicKeyCredentialDescriptor tokenBinding) {
            this.tokenBinding = tokenBinding;
            return this;
        }

        @NonNull
        public Builder setUser(@NonNull BytesAndStringsValue user) {
            this.user = Preconditions.checkNotNull(user);
            return this;
        }
    }

    // Parameter ids match the field ids used by writeToParcel, and id 1 is reserved. The
    // attestation preference arrives as text, so Builder and the parcel form share this one
    // constructor.
    @SafeParcelable.Constructor
    public CreationOptions(
            @NonNull @SafeParcelable.Param(id = 2) RelyingParty rp,
            @NonNull @SafeParcelable.Param(id = 3) BytesAndStringsValue user,
            @NonNull @SafeParcelable.Param(id = 4) byte[] challenge,
            @NonNull @SafeParcelable.Param(id = 5) List parameters,
            @Nullable @SafeParcelable.Param(id = 6) Double timeoutSeconds,
            @Nullable @SafeParcelable.Param(id = 7) List excludeList,
            @Nullable @SafeParcelable.Param(id = 8) AuthenticatorSelectionCriteria authenticatorSelection,
            @Nullable @SafeParcelable.Param(id = 9) Integer requestId,
            @Nullable @SafeParcelable.Param(id = 10) PublicKeyCredentialDescriptor tokenBinding,
            @Nullable @SafeParcelable.Param(id = 11) String attestationConveyancePreference,
            @Nullable @SafeParcelable.Param(id = 12) AuthenticationExtensions authenticationExtensions) {
        // The four required values are checked first, so a null in any of them throws before any
        // optional field is assigned.
        this.rp = Preconditions.checkNotNull(rp);
        this.user = Preconditions.checkNotNull(user);
        this.challenge = Preconditions.checkNotNull(challenge);
        this.parameters = Preconditions.checkNotNull(parameters);
        this.timeoutSeconds = timeoutSeconds;
        this.excludeList = excludeList;
        this.authenticatorSelection = authenticatorSelection;
        this.requestId = requestId;
        this.tokenBinding = tokenBinding;

        // A null preference stays null. Any other text must be accepted by
        // AttestationConveyance.fromString, or its InvalidValueException is wrapped in an
        // unchecked IllegalArgumentException.
        if (attestationConveyancePreference != null) {
            try {
                this.attestationConveyance =
                        AttestationConveyance.fromString(attestationConveyancePreference);
            } catch (AttestationConveyance.InvalidValueException e) {
                throw new IllegalArgumentException(e);
            }
        } else {
            this.attestationConveyance = null;
        }
        this.authenticationExtensions = authenticationExtensions;
    }

    @NonNull
    public static CreationOptions fromByteArray(@NonNull byte[] bytes) {
        // Reads bytes in the form serialize produces and decodes them back through CREATOR.
        return SafeParcelableSerializer.deserializeFromBytes(bytes, CREATOR);
    }

    @Override
    @Nullable
    public AuthenticationExtensions getAuthenticationExtensions() {
        return authenticationExtensions;
    }

    @Override
    @NonNull
    public byte[] getChallenge() {
        return challenge;
    }

    @Override
    public boolean equals(@NonNull Object other) {
        if (!(other instanceof CreationOptions)) {
            return false;
        }
        CreationOptions that = (CreationOptions) other;
        if (!Objects.equal(this.rp, that.rp)) {
            return false;
        }
        if (!Objects.equal(this.user, that.user)) {
            return false;
        }
        if (!Arrays.equals(this.challenge, that.challenge)) {
            return false;
        }
        if (!Objects.equal(this.timeoutSeconds, that.timeoutSeconds)) {
            return false;
        }
        // Two-way containment ignores order and repeats. For example, [A, B] equals [B, A, A], but
        // [A] does not equal [A, B].
        if (!this.parameters.containsAll(that.parameters)
                || !that.parameters.containsAll(this.parameters)) {
            return false;
        }
        // Two null lists count as equal. Exactly one null returns false. Two lists use the same
        // two-way containment test as parameters.
        if ((excludeList != null || that.excludeList != null)) {
            if (excludeList == null) {
                return false;
            }
            if (that.excludeList == null || !this.excludeList.containsAll(that.excludeList)
                    || !that.excludeList.containsAll(this.excludeList)) {
                return false;
            }
        }
        if (!Objects.equal(this.authenticatorSelection, that.authenticatorSelection)) {
            return false;
        }
        if (!Objects.equal(this.requestId, that.requestId)) {
            return false;
        }
        if (!Objects.equal(this.tokenBinding, that.tokenBinding)) {
            return false;
        }
        if (!Objects.equal(this.attestationConveyance, that.attestationConveyance)) {
            return false;
        }
        if (!Objects.equal(this.authenticationExtensions, that.authenticationExtensions)) {
            return false;
        }
        return true;
    }

    @Override
    @Nullable
    public Integer getRequestId() {
        return requestId;
    }

    @Override
    @Nullable
    public Double getTimeoutSeconds() {
        return timeoutSeconds;
    }

    @Override
    @Nullable
    public PublicKeyCredentialDescriptor getTokenBinding() {
        return tokenBinding;
    }

    @Override
    public int hashCode() {
        // The challenge is reduced to its content hash, so two arrays with the same bytes
        // contribute the same value.
        return Objects.hashCode(this.rp, this.user, Arrays.hashCode(this.challenge), this.parameters, this.timeoutSeconds, this.excludeList, this.authenticatorSelection, this.requestId, this.tokenBinding, this.attestationConveyance, this.authenticationExtensions);
    }

    @Override
    @NonNull
    public byte[] serialize() {
        // Writes this object through writeToParcel into a byte array that fromByteArray can read
        // back.
        return SafeParcelableSerializer.serializeToBytes(this);
    }

    @Nullable
    public AttestationConveyance getAttestationConveyancePreference() {
        return attestationConveyance;
    }

    // Getter for wire field 11. Returns the enum's toString text, or null when no preference was
    // set.
    @Nullable
    public String getAttestationConveyancePreferenceAsString() {
        return attestationConveyance == null ? null : attestationConveyance.toString();
    }

    @Nullable
    public AuthenticatorSelectionCriteria getAuthenticatorSelection() {
        return authenticatorSelection;
    }

    @Nullable
    public List<CredentialDescriptor> getExcludeList() {
        return excludeList;
    }

    @NonNull
    public List<CredentialParameter> getParameters() {
        return parameters;
    }

    @NonNull
    public RelyingParty getRp() {
        return rp;
    }

    @NonNull
    public BytesAndStringsValue getUser() {
        return user;
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        // beginObjectHeader reserves the header and returns its position, and finishObjectHeader
        // fills in the length that validateObjectHeader reads back. Every field write must fall
        // between these two calls.
        int begin = SafeParcelWriter.beginObjectHeader(out);
        // The trailing false means a null value is left out rather than written as a null marker,
        // so a reader sees an unset optional as absent.
        SafeParcelWriter.writeParcelable(out, 2, getRp(), flags, false);
        SafeParcelWriter.writeParcelable(out, 3, getUser(), flags, false);
        SafeParcelWriter.writeByteArray(out, 4, getChallenge(), false);
        SafeParcelWriter.writeTypedList(out, 5, getParameters(), false);
        SafeParcelWriter.writeDoubleObject(out, 6, getTimeoutSeconds(), false);
        SafeParcelWriter.writeTypedList(out, 7, getExcludeList(), false);
        SafeParcelWriter.writeParcelable(out, 8, getAuthenticatorSelection(), flags, false);
        SafeParcelWriter.writeIntegerObject(out, 9, getRequestId(), false);
        SafeParcelWriter.writeParcelable(out, 10, getTokenBinding(), flags, false);
        SafeParcelWriter.writeString(out, 11, getAttestationConveyancePreferenceAsString(), false);
        SafeParcelWriter.writeParcelable(out, 12, getAuthenticationExtensions(), flags, false);
        SafeParcelWriter.finishObjectHeader(out, begin);
    }
}
