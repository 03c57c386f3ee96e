package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;

import l.O_2;
import l.Q_2;
import x5.a_2;
import x5.c_2;
import x5.d_2;

/**
 * Parcel field ids 2 to 5 must match the creator; the three enums cross the parcel as strings.
 */
@d_2.a_2(creator = "AuthenticatorSelectionCriteriaCreator")
@d_2.g_2(1)
public class AuthenticatorSelectionCriteria extends a_2 {
    @O_2
    public static final Parcelable.Creator<AuthenticatorSelectionCriteria> CREATOR = new AuthenticatorSelectionCriteriaCreator();
    @d_2.c_2(getter = "getAttachmentAsString", id = 2, type = "java.lang.String")
    @Q_2
    public final AuthenticatorAttachment attachment;
    @d_2.c_2(getter = "getRequireResidentKey", id = 3)
    @Q_2
    public final Boolean requireResidentKey;
    @d_2.c_2(getter = "getRequireUserVerificationAsString", id = 4, type = "java.lang.String")
    @Q_2
    public final UserVerificationRequirement requireUserVerification;
    @d_2.c_2(getter = "getResidentKeyRequirementAsString", id = 5, type = "java.lang.String")
    @Q_2
    public final ResidentKeyRequirement residentKeyRequirement;

    public static class Builder {
        public AuthenticatorAttachment attachment;
        public Boolean requireResidentKey;
        public ResidentKeyRequirement residentKeyRequirement;

        @O_2
        public AuthenticatorSelectionCriteria build() {
            AuthenticatorAttachment authenticatorAttachment = this.attachment;
            Boolean require = this.requireResidentKey;
            ResidentKeyRequirement residentKey = this.residentKeyRequirement;
            // The builder has no setter for user verification, so built criteria always carry null
            // in field 4.
            return new AuthenticatorSelectionCriteria(authenticatorAttachment == null ? null : authenticatorAttachment.toString(), require, null, residentKey == null ? null : residentKey.toString());
        }

        @O_2
        public Builder setAttachment(@Q_2 AuthenticatorAttachment authenticatorAttachment) {
            this.attachment = authenticatorAttachment;
            return this;
        }

        @O_2
        public Builder setRequireResidentKey(@Q_2 Boolean require) {
            this.requireResidentKey = require;
            return this;
        }

        @O_2
        public Builder setResidentKeyRequirement(@Q_2 ResidentKeyRequirement residentKey) {
            this.residentKeyRequirement = residentKey;
            return this;
        }
    }

    @d_2.b_2
    public AuthenticatorSelectionCriteria(@d_2.e_2(id = 2) @Q_2 String attachmentString, @d_2.e_2(id = 3) @Q_2 Boolean requireResidentKey, @d_2.e_2(id = 4) @Q_2 String userVerificationString, @d_2.e_2(id = 5) @Q_2 String residentKeyString) {
        AuthenticatorAttachment authenticatorAttachment;
        ResidentKeyRequirement residentKey;
        try {
            UserVerificationRequirement userVerificationRequirement = null;
            // Each enum is decoded only when its string is present; null leaves the field null
            // without an error.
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

    @Q_2
    public AuthenticatorAttachment getAttachment() {
        return this.attachment;
    }

    @Q_2
    public String getAttachmentAsString() {
        AuthenticatorAttachment authenticatorAttachment = this.attachment;
        if (authenticatorAttachment == null) {
            return null;
        }
        return authenticatorAttachment.toString();
    }

    @Override
    public boolean equals(@O_2 Object obj) {
        if (!(obj instanceof AuthenticatorSelectionCriteria)) {
            return false;
        }
        AuthenticatorSelectionCriteria authenticatorSelectionCriteria = (AuthenticatorSelectionCriteria) obj;
        // The resident key is compared through the derived getter, so a true flag equals an
        // explicit RESIDENT_KEY_REQUIRED. For example, flag true with no requirement matches flag
        // true with RESIDENT_KEY_REQUIRED.
        if (!Objects.equal(this.attachment, authenticatorSelectionCriteria.attachment) || !Objects.equal(this.requireResidentKey, authenticatorSelectionCriteria.requireResidentKey) || !Objects.equal(this.requireUserVerification, authenticatorSelectionCriteria.requireUserVerification) || !Objects.equal(getResidentKeyRequirement(), authenticatorSelectionCriteria.getResidentKeyRequirement())) {
            return false;
        }
        return true;
    }

    @Q_2
    public Boolean getRequireResidentKey() {
        return this.requireResidentKey;
    }

    // Without an explicit requirement, a set requireResidentKey flag means "required".
    @Q_2
    public ResidentKeyRequirement getResidentKeyRequirement() {
        ResidentKeyRequirement requirement = this.residentKeyRequirement;
        if (requirement != null) {
            return requirement;
        }
        Boolean require = this.requireResidentKey;
        // A false or missing flag gives no requirement rather than a "discouraged" value.
        if (require == null || !require) {
            return null;
        }
        return ResidentKeyRequirement.RESIDENT_KEY_REQUIRED;
    }

    @Q_2
    public String getResidentKeyRequirementAsString() {
        if (getResidentKeyRequirement() == null) {
            return null;
        }
        return getResidentKeyRequirement().toString();
    }

    @Override
    public int hashCode() {
        // Uses the same derived resident key value as equals, so objects that are equal also hash
        // the same.
        return Objects.hashCode(this.attachment, this.requireResidentKey, this.requireUserVerification, getResidentKeyRequirement());
    }

    @Override
    public void writeToParcel(@O_2 Parcel parcel, int i) {
        String userVerificationString;
        int start = c_2.a(parcel);
        c_2.Y(parcel, 2, getAttachmentAsString(), false);
        c_2.j(parcel, 3, getRequireResidentKey(), false);
        UserVerificationRequirement userVerificationRequirement = this.requireUserVerification;
        if (userVerificationRequirement == null) {
            userVerificationString = null;
        } else {
            userVerificationString = userVerificationRequirement.toString();
        }
        c_2.Y(parcel, 4, userVerificationString, false);
        // Writes the derived requirement, so a set flag alone is stored in field 5 as well and
        // comes back as an explicit requirement.
        c_2.Y(parcel, 5, getResidentKeyRequirementAsString(), false);
        c_2.b(parcel, start);
    }
}
