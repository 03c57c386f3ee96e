/*
 * Bundles up to ten optional extension objects into one immutable value that can be sent between
 * processes as a SafeParcelable. Each extension is a nullable final field with a field id from 2
 * to 11. writeToParcel writes the fields under those ids, and the AuthenticationExtensionsCreator
 * assigned to CREATOR rebuilds the object from them. The nested Builder gathers the same ten
 * values, can start as a copy of an existing instance, and hands them to the constructor in
 * build(). Equality and hashing cover all ten fields.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * Field id 1 is reserved, so a new field must not take it. New fields should get an id above 11,
 * because the reading loop skips ids it does not know.
 */
@SafeParcelable.Class(creator = "AuthenticationExtensionsCreator")
@SafeParcelable.Reserved(1)
public class AuthenticationExtensions extends AbstractSafeParcelable
{
    /**
     * Set once in the static block below. The Parcelable framework uses it to rebuild instances
     * from a parcel.
     */
    @NonNull
    public static final Parcelable.Creator<AuthenticationExtensions> CREATOR;
    /**
     * Every extension field may be null, and a null field is left out of the parcel entirely. The
     * fields are declared in a different order from their ids; the id in each annotation, not the
     * position, decides the parcel layout.
     */
    @Nullable
    @SafeParcelable.Field(getter = "getCableAuthenticationExtension", id = 3)
    public final CableAuthenticationExtension cableAuthenticationExtension;
    @Nullable
    @SafeParcelable.Field(getter = "getDevicePublicKeyExtension", id = 8)
    public final DevicePublicKeyExtension devicePublicKeyExtension;
    @Nullable
    @SafeParcelable.Field(getter = "getFidoAppIdExtension", id = 2)
    public final FidoAppIdExtension fidoAppIdExtension;
    @Nullable
    @SafeParcelable.Field(getter = "getGoogleMultiAssertionExtension", id = 5)
    public final GoogleMultiAssertionExtension googleMultiAssertionExtension;
    @Nullable
    @SafeParcelable.Field(getter = "getGoogleSessionIdExtension", id = 6)
    public final GoogleSessionIdExtension googleSessionIdExtension;
    @Nullable
    @SafeParcelable.Field(getter = "getGoogleSilentVerificationExtension", id = 7)
    public final GoogleSilentVerificationExtension googleSilentVerificationExtension;
    @Nullable
    @SafeParcelable.Field(getter = "getGoogleThirdPartyPaymentExtension", id = 10)
    public final ThirdPartyPaymentExtension googleThirdPartyPaymentExtension;
    @Nullable
    @SafeParcelable.Field(getter = "getGoogleTunnelServerIdExtension", id = 9)
    public final GoogleTunnelServerIdExtension googleTunnelServerIdExtension;
    @Nullable
    @SafeParcelable.Field(getter = "getPrfExtension", id = 11)
    public final PrfExtension prfExtension;
    @Nullable
    @SafeParcelable.Field(getter = "getUserVerificationMethodExtension", id = 4)
    public final ResidentKeyFlag userVerificationMethodExtension;

    static 
    {
        CREATOR = new AuthenticationExtensionsCreator();
    }

    /**
     * Parameters follow field-id order 2 to 11, which differs from the field order above.
     * Builder.build() must pass its arguments in this same order. Each parameter has a distinct
     * type, so swapping two fails to compile rather than mixing up values. Values are stored as
     * given, with no copying or null checks.
     */
    @SafeParcelable.Constructor
    public AuthenticationExtensions(@Nullable @SafeParcelable.Param(id = 2) final FidoAppIdExtension fidoAppIdExtension, @Nullable @SafeParcelable.Param(id = 3) final CableAuthenticationExtension cableAuthenticationExtension, @Nullable @SafeParcelable.Param(id = 4) final ResidentKeyFlag userVerificationMethodExtension, @Nullable @SafeParcelable.Param(id = 5) final GoogleMultiAssertionExtension googleMultiAssertionExtension, @Nullable @SafeParcelable.Param(id = 6) final GoogleSessionIdExtension googleSessionIdExtension, @Nullable @SafeParcelable.Param(id = 7) final GoogleSilentVerificationExtension googleSilentVerificationExtension, @Nullable @SafeParcelable.Param(id = 8) final DevicePublicKeyExtension devicePublicKeyExtension, @Nullable @SafeParcelable.Param(id = 9) final GoogleTunnelServerIdExtension googleTunnelServerIdExtension, @Nullable @SafeParcelable.Param(id = 10) final ThirdPartyPaymentExtension googleThirdPartyPaymentExtension, @Nullable @SafeParcelable.Param(id = 11) final PrfExtension prfExtension) {
        this.fidoAppIdExtension = fidoAppIdExtension;
        this.userVerificationMethodExtension = userVerificationMethodExtension;
        this.cableAuthenticationExtension = cableAuthenticationExtension;
        this.googleMultiAssertionExtension = googleMultiAssertionExtension;
        this.googleSessionIdExtension = googleSessionIdExtension;
        this.googleSilentVerificationExtension = googleSilentVerificationExtension;
        this.devicePublicKeyExtension = devicePublicKeyExtension;
        this.googleTunnelServerIdExtension = googleTunnelServerIdExtension;
        this.googleThirdPartyPaymentExtension = googleThirdPartyPaymentExtension;
        this.prfExtension = prfExtension;
    }

    @Nullable
    public FidoAppIdExtension getFidoAppIdExtension() {
        return this.fidoAppIdExtension;
    }

    @Nullable
    public ResidentKeyFlag getUserVerificationMethodExtension() {
        return this.userVerificationMethodExtension;
    }

    @Override
    public boolean equals(@NonNull final Object obj) {
        // instanceof is false for null, so equals(null) returns false instead of throwing.
        if (!(obj instanceof AuthenticationExtensions)) {
            return false;
        }
        final AuthenticationExtensions other = (AuthenticationExtensions)obj;
        // Objects.equal counts two nulls as equal, so instances with the same extensions absent
        // compare equal. A new field must be added here, in hashCode, writeToParcel, the
        // constructor and the Builder together.
        return Objects.equal(this.fidoAppIdExtension, other.fidoAppIdExtension) && Objects.equal(this.cableAuthenticationExtension, other.cableAuthenticationExtension) && Objects.equal(this.userVerificationMethodExtension, other.userVerificationMethodExtension) && Objects.equal(this.googleMultiAssertionExtension, other.googleMultiAssertionExtension) && Objects.equal(this.googleSessionIdExtension, other.googleSessionIdExtension) && Objects.equal(this.googleSilentVerificationExtension, other.googleSilentVerificationExtension) && Objects.equal(this.devicePublicKeyExtension, other.devicePublicKeyExtension) && Objects.equal(this.googleTunnelServerIdExtension, other.googleTunnelServerIdExtension) && Objects.equal(this.googleThirdPartyPaymentExtension, other.googleThirdPartyPaymentExtension) && Objects.equal(this.prfExtension, other.prfExtension);
    }

    @Nullable
    public final CableAuthenticationExtension getCableAuthenticationExtension() {
        return this.cableAuthenticationExtension;
    }

    @Nullable
    public final DevicePublicKeyExtension getDevicePublicKeyExtension() {
        return this.devicePublicKeyExtension;
    }

    @Nullable
    public final GoogleMultiAssertionExtension getGoogleMultiAssertionExtension() {
        return this.googleMultiAssertionExtension;
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, so equal instances give equal hashes.
        return Objects.hashCode(this.fidoAppIdExtension, this.cableAuthenticationExtension, this.userVerificationMethodExtension, this.googleMultiAssertionExtension, this.googleSessionIdExtension, this.googleSilentVerificationExtension, this.devicePublicKeyExtension, this.googleTunnelServerIdExtension, this.googleThirdPartyPaymentExtension, this.prfExtension);
    }

    @Nullable
    public final GoogleSessionIdExtension getGoogleSessionIdExtension() {
        return this.googleSessionIdExtension;
    }

    @Nullable
    public final GoogleSilentVerificationExtension getGoogleSilentVerificationExtension() {
        return this.googleSilentVerificationExtension;
    }

    @Nullable
    public final ThirdPartyPaymentExtension getGoogleThirdPartyPaymentExtension() {
        return this.googleThirdPartyPaymentExtension;
    }

    @Nullable
    public final GoogleTunnelServerIdExtension getGoogleTunnelServerIdExtension() {
        return this.googleTunnelServerIdExtension;
    }

    @Nullable
    public final PrfExtension getPrfExtension() {
        return this.prfExtension;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel parcel, final int n) {
        // beginObjectHeader reserves a length slot and returns its position. finishObjectHeader
        // below fills in the total size, so a reader can find the end of this object and skip ids
        // it does not know.
        final int header = SafeParcelWriter.beginObjectHeader(parcel);
        // The final false means a null extension writes nothing for its id rather than a null
        // marker. n is the flags value, passed on to each nested writeToParcel.
        SafeParcelWriter.writeParcelable(parcel, 2, this.getFidoAppIdExtension(), n, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.cableAuthenticationExtension, n, false);
        SafeParcelWriter.writeParcelable(parcel, 4, this.getUserVerificationMethodExtension(), n, false);
        SafeParcelWriter.writeParcelable(parcel, 5, this.googleMultiAssertionExtension, n, false);
        SafeParcelWriter.writeParcelable(parcel, 6, this.googleSessionIdExtension, n, false);
        SafeParcelWriter.writeParcelable(parcel, 7, this.googleSilentVerificationExtension, n, false);
        SafeParcelWriter.writeParcelable(parcel, 8, this.devicePublicKeyExtension, n, false);
        SafeParcelWriter.writeParcelable(parcel, 9, this.googleTunnelServerIdExtension, n, false);
        SafeParcelWriter.writeParcelable(parcel, 10, this.googleThirdPartyPaymentExtension, n, false);
        SafeParcelWriter.writeParcelable(parcel, 11, this.prfExtension, n, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    /**
     * Mutable collector for the same ten extensions. Only three of them have setter methods; the
     * rest are public fields assigned directly. Changing the Builder after build() does not alter
     * an instance already built, although both refer to the same extension objects.
     */
    public static final class Builder
    {
        public FidoAppIdExtension fidoAppIdExtension;
        public ResidentKeyFlag userVerificationMethodExtension;
        public CableAuthenticationExtension cableAuthenticationExtension;
        public GoogleMultiAssertionExtension googleMultiAssertionExtension;
        public GoogleSessionIdExtension googleSessionIdExtension;
        public GoogleSilentVerificationExtension googleSilentVerificationExtension;
        public DevicePublicKeyExtension devicePublicKeyExtension;
        public GoogleTunnelServerIdExtension googleTunnelServerIdExtension;
        public ThirdPartyPaymentExtension googleThirdPartyPaymentExtension;
        public PrfExtension prfExtension;

        public Builder() {
        }

        /**
         * Copies every extension reference from an existing instance, so build() on an unchanged
         * builder yields an equal object. A null argument leaves all fields null, the same as the
         * no-argument constructor.
         */
        public Builder(@Nullable final AuthenticationExtensions extensions) {
            if (extensions != null) {
                this.fidoAppIdExtension = extensions.getFidoAppIdExtension();
                this.userVerificationMethodExtension = extensions.getUserVerificationMethodExtension();
                this.cableAuthenticationExtension = extensions.getCableAuthenticationExtension();
                this.googleMultiAssertionExtension = extensions.getGoogleMultiAssertionExtension();
                this.googleSessionIdExtension = extensions.getGoogleSessionIdExtension();
                this.googleSilentVerificationExtension = extensions.getGoogleSilentVerificationExtension();
                this.devicePublicKeyExtension = extensions.getDevicePublicKeyExtension();
                this.googleTunnelServerIdExtension = extensions.getGoogleTunnelServerIdExtension();
                this.googleThirdPartyPaymentExtension = extensions.getGoogleThirdPartyPaymentExtension();
                this.prfExtension = extensions.getPrfExtension();
            }
        }

        @NonNull
        public AuthenticationExtensions build() {
            // Arguments are in field-id order to match the constructor. Unset fields pass null,
            // which writeToParcel leaves out.
            return new AuthenticationExtensions(this.fidoAppIdExtension, this.cableAuthenticationExtension, this.userVerificationMethodExtension, this.googleMultiAssertionExtension, this.googleSessionIdExtension, this.googleSilentVerificationExtension, this.devicePublicKeyExtension, this.googleTunnelServerIdExtension, this.googleThirdPartyPaymentExtension, this.prfExtension);
        }

        @NonNull
        public AuthenticationExtensions.Builder setFidoAppIdExtension(@Nullable final FidoAppIdExtension fidoAppIdExtension) {
            this.fidoAppIdExtension = fidoAppIdExtension;
            return this;
        }

        @NonNull
        public AuthenticationExtensions.Builder setGoogleThirdPartyPaymentExtension(@Nullable final ThirdPartyPaymentExtension googleThirdPartyPaymentExtension) {
            this.googleThirdPartyPaymentExtension = googleThirdPartyPaymentExtension;
            return this;
        }

        @NonNull
        public AuthenticationExtensions.Builder setUserVerificationMethodExtension(@Nullable final ResidentKeyFlag userVerificationMethodExtension) {
            this.userVerificationMethodExtension = userVerificationMethodExtension;
            return this;
        }
    }
}
