/*
 * Holds a sign-in credential made of a required id plus eight optional values: display, given and
 * family names, a profile picture Uri, a password, a Google ID token, a phone number and an x_2
 * value. writeToParcel writes these as fields 1 to 9. The constructor does the only check,
 * rejecting a null id, and every getter returns its field unchanged. equals and hashCode both
 * cover all nine fields, so two credentials are equal only when every value matches.
 */
package auth.identity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import P5.x_2;

/** A parcelable sign-in credential. */
@SafeParcelable.Class(creator = "SignInCredentialCreator")
@Deprecated
public final class SignInCredential extends AbstractSafeParcelable {

    /**
     * The static creator that Parcelable requires; what it reads must agree with ids 1 to 9 as
     * written in writeToParcel.
     */
    public static final @NonNull Parcelable.Creator<SignInCredential> CREATOR = new AccountInfoCreator();

    @SafeParcelable.Field(getter = "getId", id = 1)
    public final String id;

    @SafeParcelable.Field(getter = "getDisplayName", id = 2)
    public final @Nullable String displayName;

    @SafeParcelable.Field(getter = "getGivenName", id = 3)
    public final @Nullable String givenName;

    @SafeParcelable.Field(getter = "getFamilyName", id = 4)
    public final @Nullable String familyName;

    @SafeParcelable.Field(getter = "getProfilePictureUri", id = 5)
    public final @Nullable Uri profilePictureUri;

    @SafeParcelable.Field(getter = "getPassword", id = 6)
    public final @Nullable String password;

    @SafeParcelable.Field(getter = "getGoogleIdToken", id = 7)
    public final @Nullable String googleIdToken;

    @SafeParcelable.Field(getter = "getPhoneNumber", id = 8)
    public final @Nullable String phoneNumber;

    /**
     * writeToParcel passes this to writeParcelable, so its type must be Parcelable; a null value
     * is left out of the parcel.
     */
    @SafeParcelable.Field(getter = "getPublicKeyCredential", id = 9)
    public final @Nullable x_2 publicKeyCredential;

    @SafeParcelable.Constructor
    public SignInCredential(
            @SafeParcelable.Param(id = 1) String id,
            @Nullable @SafeParcelable.Param(id = 2) String displayName,
            @Nullable @SafeParcelable.Param(id = 3) String givenName,
            @Nullable @SafeParcelable.Param(id = 4) String familyName,
            @Nullable @SafeParcelable.Param(id = 5) Uri profilePictureUri,
            @Nullable @SafeParcelable.Param(id = 6) String password,
            @Nullable @SafeParcelable.Param(id = 7) String googleIdToken,
            @Nullable @SafeParcelable.Param(id = 8) String phoneNumber,
            @Nullable @SafeParcelable.Param(id = 9) x_2 publicKeyCredential) {
        // Throws NullPointerException on a null id; the remaining eight values are stored as
        // passed, null included.
        this.id = Preconditions.checkNotNull(id);
        this.displayName = displayName;
        this.givenName = givenName;
        this.familyName = familyName;
        this.profilePictureUri = profilePictureUri;
        this.password = password;
        this.googleIdToken = googleIdToken;
        this.phoneNumber = phoneNumber;
        this.publicKeyCredential = publicKeyCredential;
    }

    /** Get the full display name, or {@code null}. */
    public @Nullable String getDisplayName() {
        return displayName;
    }

    /**
     * Returns the phone number associated with this credential.
     *
     * @return the phone number, or {@code null} if there is none.
     */
    @Deprecated
    public @Nullable String getPhoneNumber() {
        return phoneNumber;
    }

    /** Get the family name, or {@code null}. */
    public @Nullable String getFamilyName() {
        return familyName;
    }

    /** Get the given name, or {@code null}. */
    public @Nullable String getGivenName() {
        return givenName;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof SignInCredential)) {
            return false;
        }
        SignInCredential that = (SignInCredential) obj;
        // Objects.equal treats two nulls as equal, so two credentials with id "a" and every other
        // field null compare equal.
        return Objects.equal(this.id, that.id)
                && Objects.equal(this.displayName, that.displayName)
                && Objects.equal(this.givenName, that.givenName)
                && Objects.equal(this.familyName, that.familyName)
                && Objects.equal(this.profilePictureUri, that.profilePictureUri)
                && Objects.equal(this.password, that.password)
                && Objects.equal(this.googleIdToken, that.googleIdToken)
                && Objects.equal(this.phoneNumber, that.phoneNumber)
                && Objects.equal(this.publicKeyCredential, that.publicKeyCredential);
    }

    /** Returns the Google ID token, or {@code null}. */
    public @Nullable String getGoogleIdToken() {
        return googleIdToken;
    }

    /** Returns the identifier of this credential; never null. */
    public @NonNull String getId() {
        return id;
    }

    /** Returns the password, or {@code null}. */
    public @Nullable String getPassword() {
        return password;
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so equal credentials always hash
        // alike.
        return Objects.hashCode(
                id,
                displayName,
                givenName,
                familyName,
                profilePictureUri,
                password,
                googleIdToken,
                phoneNumber,
                publicKeyCredential);
    }

    /** Get the Uri to the user's profile photo, or {@code null}. */
    public @Nullable Uri getProfilePictureUri() {
        return profilePictureUri;
    }

    /** Returns the public key credential, or {@code null}. */
    public @Nullable x_2 getPublicKeyCredential() {
        return publicKeyCredential;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Records where the header starts so that its length can be filled in at the end.
        int i = SafeParcelWriter.beginObjectHeader(parcel);
        // Strings are written with writeNull set to false, so each null optional value is skipped,
        // not stored.
        SafeParcelWriter.writeString(parcel, 1, getId(), false);
        SafeParcelWriter.writeString(parcel, 2, getDisplayName(), false);
        SafeParcelWriter.writeString(parcel, 3, getGivenName(), false);
        SafeParcelWriter.writeString(parcel, 4, getFamilyName(), false);
        // The Uri goes through writeParcelable with the caller's flags and is nested under id 5 in
        // its own parcel form.
        SafeParcelWriter.writeParcelable(parcel, 5, getProfilePictureUri(), flags, false);
        SafeParcelWriter.writeString(parcel, 6, getPassword(), false);
        SafeParcelWriter.writeString(parcel, 7, getGoogleIdToken(), false);
        SafeParcelWriter.writeString(parcel, 8, getPhoneNumber(), false);
        SafeParcelWriter.writeParcelable(parcel, 9, getPublicKeyCredential(), flags, false);
        // Writes the total length into the header; readers use it to find where this object ends.
        SafeParcelWriter.finishObjectHeader(parcel, i);
    }
}
