/*
 * Describes which authenticators a credential request accepts: an attachment, a resident-key flag,
 * a user-verification requirement and a resident-key requirement. The enums are held as objects
 * but parcelled as strings. The annotated constructor parses each non-null string with fromString,
 * and writeToParcel writes fields 2 to 5 through the matching string getters. The Builder sets
 * every value except user verification, which it always passes as null. getResidentKeyRequirement
 * derives a requirement from the flag when none is stored, and equals, hashCode and parcel field 5
 * all use that derived value rather than the stored field.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

@SafeParcelable.Class(creator = "AuthenticatorSelectionCriteriaCreator")
@SafeParcelable.Reserved(1)
public class AuthenticatorSelectionCriteria extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<AuthenticatorSelectionCriteria> CREATOR = new AuthenticatorSelectionCriteriaCreator();
    /**
     * Parcelled as the attachment's string form under field 2; a null attachment is written as an
     * absent field.
     */
    @SafeParcelable.Field(getter = "getAttachmentAsString", id = 2, type = "java.lang.String")
    @Nullable
    public final AuthenticatorAttachment attachment;
    @SafeParcelable.Field(getter = "getRequireResidentKey", id = 3)
    @Nullable
    public final Boolean requireResidentKey;
    @SafeParcelable.Field(getter = "getRequireUserVerificationAsString", id = 4, type = "java.lang.String")
    @Nullable
    public final UserVerificationRequirement requireUserVerification;
    @SafeParcelable.Field(getter = "getResidentKeyRequirementAsString", id = 5, type = "java.lang.String")
    @Nullable
    public final ResidentKeyRequirement residentKeyRequirement;

    /**
     * Mutable builder; any field left unset stays null and reaches the constructor as null.
     */
    public static class Builder {
        public AuthenticatorAttachment attachment;
        public Boolean requireResidentKey;
        public ResidentKeyRequirement residentKeyRequirement;

        @NonNull
        public AuthenticatorSelectionCriteria build() {
            AuthenticatorAttachment authenticatorAttachment = this.attachment;
            Boolean require = this.requireResidentKey;
            ResidentKeyRequirement residentKey = this.residentKeyRequirement;
            // Each enum is turned into a string here only to be parsed back by the constructor, so
            // any value the builder holds round-trips through toString and fromString. The
            // user-verification slot is always null.
            return new AuthenticatorSelectionCriteria(authenticatorAttachment == null ? null : authenticatorAttachment.toString(), require, null, residentKey == null ? null : residentKey.toString());
        }

        @NonNull
        public Builder setAttachment(@Nullable AuthenticatorAttachment authenticatorAttachment) {
            this.attachment = authenticatorAttachment;
            return this;
        }

        @NonNull
        public Builder setRequireResidentKey(@Nullable Boolean require) {
            this.requireResidentKey = require;
            return this;
        }

        @NonNull
        public Builder setResidentKeyRequirement(@Nullable ResidentKeyRequirement residentKey) {
            this.residentKeyRequirement = residentKey;
            return this;
        }
    }

    @SafeParcelable.Constructor
    public AuthenticatorSelectionCriteria(@SafeParcelable.Param(id = 2) @Nullable String attachmentString, @SafeParcelable.Param(id = 3) @Nullable Boolean requireResidentKey, @SafeParcelable.Param(id = 4) @Nullable String userVerificationString, @SafeParcelable.Param(id = 5) @Nullable String residentKeyString) {
        AuthenticatorAttachment authenticatorAttachment;
        ResidentKeyRequirement residentKey;
        // One try covers all three parses, so a bad string in any field throws
        // IllegalArgumentException and no instance is created, even when the earlier fields
        // parsed.
        try {
            UserVerificationRequirement userVerificationRequirement = null;
            if (attachmentString == null) {
                authenticatorAttachment = null;
            } else {
                authenticatorAttachment = AuthenticatorAttachment.fromString(attachmentString);
            }
            this.attachment = authenticatorAttachment;
            this.requireResidentKey = requireResidentKey;
            if (userVerificationString != null) {
                userVerificationRequirement = UserVerificationRequirement.fromString(userVerificationString);
            }
            this.requireUserVerification = userVerificationRequirement;
            if (residentKeyString == null) {
                residentKey = null;
            } else {
                residentKey = ResidentKeyRequirement.fromString(residentKeyString);
            }
            this.residentKeyRequirement = residentKey;
        } catch (AuthenticatorAttachment.UnknownAttachmentException | UnsupportedUserVerificationException | ResidentKeyRequirement.UnknownResidentKeyRequirementException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Nullable
    public AuthenticatorAttachment getAttachment() {
        return this.attachment;
    }

    @Nullable
    public String getAttachmentAsString() {
        AuthenticatorAttachment authenticatorAttachment = this.attachment;
        if (authenticatorAttachment == null) {
            return null;
        }
        return authenticatorAttachment.toString();
    }

    @Override
    public boolean equals(@NonNull Object obj) {
        if (!(obj instanceof AuthenticatorSelectionCriteria)) {
            return false;
        }
        AuthenticatorSelectionCriteria authenticatorSelectionCriteria = (AuthenticatorSelectionCriteria) obj;
        // Resident-key comparison goes through the derived getter, so an object built with the
        // flag TRUE and no requirement equals one with the flag TRUE and an explicit
        // RESIDENT_KEY_REQUIRED.
        if (!Objects.equal(this.attachment, authenticatorSelectionCriteria.attachment) || !Objects.equal(this.requireResidentKey, authenticatorSelectionCriteria.requireResidentKey) || !Objects.equal(this.requireUserVerification, authenticatorSelectionCriteria.requireUserVerification) || !Objects.equal(getResidentKeyRequirement(), authenticatorSelectionCriteria.getResidentKeyRequirement())) {
            return false;
        }
        return true;
    }

    @Nullable
    public Boolean getRequireResidentKey() {
        return this.requireResidentKey;
    }

    // Without an explicit requirement, a set requireResidentKey flag means "required".
    @Nullable
    public ResidentKeyRequirement getResidentKeyRequirement() {
        ResidentKeyRequirement requirement = this.residentKeyRequirement;
        if (requirement != null) {
            return requirement;
        }
        // Example: with no stored requirement, flag TRUE gives RESIDENT_KEY_REQUIRED, while FALSE
        // or null gives null.
        Boolean require = this.requireResidentKey;
        if (require == null || !require) {
            return null;
        }
        return ResidentKeyRequirement.RESIDENT_KEY_REQUIRED;
    }

    @Nullable
    public String getResidentKeyRequirementAsString() {
        // The derived getter is called twice; both calls read the same final fields, so they
        // return the same value.
        if (getResidentKeyRequirement() == null) {
            return null;
        }
        return getResidentKeyRequirement().toString();
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.attachment, this.requireResidentKey, this.requireUserVerification, getResidentKeyRequirement());
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        String userVerificationString;
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, getAttachmentAsString(), false);
        // Field 3 keeps the raw flag, while field 5 below gets the derived requirement. An object
        // with only the flag set is therefore read back with an explicit requirement as well, and
        // equality is unchanged because equals uses the derived value.
        SafeParcelWriter.writeBooleanObject(parcel, 3, getRequireResidentKey(), false);
        UserVerificationRequirement userVerificationRequirement = this.requireUserVerification;
        if (userVerificationRequirement == null) {
            userVerificationString = null;
        } else {
            userVerificationString = userVerificationRequirement.toString();
        }
        // Null strings in fields 2 to 5 are left out of the parcel (writeNull false), and the
        // constructor keeps a null string as a null field.
        SafeParcelWriter.writeString(parcel, 4, userVerificationString, false);
        SafeParcelWriter.writeString(parcel, 5, getResidentKeyRequirementAsString(), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
