/*
 * Rebuilds an AuthenticationExtensions object from a safe-parcel stream. Each field header names
 * an id from 2 to 11, and the matching nested extension is built through that type's own CREATOR.
 * Any extension absent from the parcel stays null, so the result holds only the extensions that
 * were written.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AuthenticationExtensionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader reads the object header and returns the parcel position where this
        // object's data ends, and the loop below reads fields up to that point.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        FidoAppIdExtension fidoAppIdExtension = null;
        CableAuthenticationExtension cableAuthenticationExtension = null;
        ResidentKeyFlag residentKeyFlag = null;
        GoogleMultiAssertionExtension googleMultiAssertionExtension = null;
        GoogleSessionIdExtension googleSessionIdExtension = null;
        GoogleSilentVerificationExtension googleSilentVerificationExtension = null;
        DevicePublicKeyExtension devicePublicKeyExtension = null;
        GoogleTunnelServerIdExtension googleTunnelServerIdExtension = null;
        ThirdPartyPaymentExtension thirdPartyPaymentExtension = null;
        PrfExtension prfExtension = null;
        // Fields may arrive in any order. If an id appears twice, the later value overwrites the
        // earlier one.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // The field id comes from the low bits of the header, and the header also carries the
            // field's size, which the read and skip calls below use.
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    fidoAppIdExtension = SafeParcelReader.createParcelable(parcel, header, FidoAppIdExtension.CREATOR);
                    break;
                case 3:
                    cableAuthenticationExtension = SafeParcelReader.createParcelable(parcel, header, CableAuthenticationExtension.CREATOR);
                    break;
                case 4:
                    residentKeyFlag = SafeParcelReader.createParcelable(parcel, header, ResidentKeyFlag.CREATOR);
                    break;
                case 5:
                    googleMultiAssertionExtension = SafeParcelReader.createParcelable(parcel, header, GoogleMultiAssertionExtension.CREATOR);
                    break;
                case 6:
                    googleSessionIdExtension = SafeParcelReader.createParcelable(parcel, header, GoogleSessionIdExtension.CREATOR);
                    break;
                case 7:
                    googleSilentVerificationExtension = SafeParcelReader.createParcelable(parcel, header, GoogleSilentVerificationExtension.CREATOR);
                    break;
                case 8:
                    devicePublicKeyExtension = SafeParcelReader.createParcelable(parcel, header, DevicePublicKeyExtension.CREATOR);
                    break;
                case 9:
                    googleTunnelServerIdExtension = SafeParcelReader.createParcelable(parcel, header, GoogleTunnelServerIdExtension.CREATOR);
                    break;
                case 10:
                    thirdPartyPaymentExtension = SafeParcelReader.createParcelable(parcel, header, ThirdPartyPaymentExtension.CREATOR);
                    break;
                case 11:
                    prfExtension = SafeParcelReader.createParcelable(parcel, header, PrfExtension.CREATOR);
                    break;
                // Ids with no case here, such as 1 or anything above 11, are skipped by their
                // declared size, so a parcel with extra fields still parses.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the read position did not land exactly on end, so a field whose size overran
        // the object never yields a partly read result.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field ids 2 through 11 in order.
        return new AuthenticationExtensions(fidoAppIdExtension, cableAuthenticationExtension, residentKeyFlag, googleMultiAssertionExtension, googleSessionIdExtension, googleSilentVerificationExtension, devicePublicKeyExtension, googleTunnelServerIdExtension, thirdPartyPaymentExtension, prfExtension);
    }

    @Override
    public final Object[] newArray(int size) {
        // Array factory required by Parcelable.Creator, and its elements start as null.
        return new AuthenticationExtensions[size];
    }
}
