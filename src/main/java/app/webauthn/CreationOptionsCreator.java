/*
 * Rebuilds CreationOptions from the SafeParcel layout. It reads the object header, then loops over
 * field headers up to the recorded end and decodes each known id (2 to 12) into a local, using the
 * reader that fits that field's type. Finally it passes all eleven values to the constructor in
 * parameter order. Nested values, such as the relying party, the user and the descriptor lists,
 * are decoded through their own creators.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

/** Reads CreationOptions back from a parcel. */
public final class CreationOptionsCreator implements Parcelable.Creator<CreationOptions> {
    @Override
    public CreationOptions createFromParcel(Parcel p) {
        int end = SafeParcelReader.validateObjectHeader(p);
        // Every local starts as null, so a field absent from the parcel reaches the constructor as
        // null.
        RelyingParty rp = null;
        BytesAndStringsValue user = null;
        byte[] challenge = null;
        List<CredentialParameter> parameters = null;
        // Boxed Double and Integer are used so that a missing timeout or request id stays null
        // instead of becoming 0.
        Double timeoutSeconds = null;
        List<CredentialDescriptor> excludeList = null;
        AuthenticatorSelectionCriteria authenticatorSelection = null;
        Integer requestId = null;
        PublicKeyCredentialDescriptor tokenBinding = null;
        String attestationConveyancePreference = null;
        AuthenticationExtensions authenticationExtensions = null;
        // The loop stops at end, not at a field count, and it accepts fields in any order. If an
        // id appears twice, the later value overwrites the earlier one.
        while (p.dataPosition() < end) {
            int h = SafeParcelReader.readHeader(p);
            switch (SafeParcelReader.getFieldId(h)) {
                case 2:
                    rp = SafeParcelReader.createParcelable(p, h, RelyingParty.CREATOR);
                    break;
                case 3:
                    user = SafeParcelReader.createParcelable(p, h, BytesAndStringsValue.CREATOR);
                    break;
                case 4:
                    challenge = SafeParcelReader.createByteArray(p, h);
                    break;
                case 5:
                    parameters = SafeParcelReader.createTypedList(p, h, CredentialParameter.CREATOR);
                    break;
                case 6:
                    timeoutSeconds = SafeParcelReader.readDoubleObject(p, h);
                    break;
                case 7:
                    excludeList = SafeParcelReader.createTypedList(p, h, CredentialDescriptor.CREATOR);
                    break;
                case 8:
                    authenticatorSelection = SafeParcelReader.createParcelable(p, h, AuthenticatorSelectionCriteria.CREATOR);
                    break;
                case 9:
                    requestId = SafeParcelReader.readIntegerObject(p, h);
                    break;
                case 10:
                    tokenBinding = SafeParcelReader.createParcelable(p, h, PublicKeyCredentialDescriptor.CREATOR);
                    break;
                case 11:
                    attestationConveyancePreference = SafeParcelReader.createString(p, h);
                    break;
                case 12:
                    authenticationExtensions = SafeParcelReader.createParcelable(p, h, AuthenticationExtensions.CREATOR);
                    break;
                default:
                    // Ids not listed here, such as 1 or anything above 12, are skipped by their
                    // size.
                    SafeParcelReader.skipUnknownField(p, h);
            }
        }
        // Throws if parsing did not finish exactly at end.
        SafeParcelReader.ensureAtEnd(p, end);
        // The arguments must follow the constructor's parameter order; the field ids do not
        // enforce it.
        return new CreationOptions(rp, user, challenge, parameters, timeoutSeconds, excludeList, authenticatorSelection, requestId, tokenBinding, attestationConveyancePreference, authenticationExtensions);
    }

    @Override
    public CreationOptions[] newArray(int size) {
        return new CreationOptions[size];
    }
}
