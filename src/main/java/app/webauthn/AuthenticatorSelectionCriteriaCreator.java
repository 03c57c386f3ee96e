package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

/** Reads AuthenticatorSelectionCriteria back from a parcel. */
public final class AuthenticatorSelectionCriteriaCreator implements Parcelable.Creator<AuthenticatorSelectionCriteria> {
    @Override
    public AuthenticatorSelectionCriteria createFromParcel(Parcel p) {
        int end = SafeParcelReader.validateObjectHeader(p);
        String attachment = null;
        // Boxed so that a missing field stays null rather than turning into false.
        Boolean requireResidentKey = null;
        // The attachment and both requirements come through as plain strings, not as enum
        // parcelables.
        String requireUserVerification = null;
        String residentKeyRequirement = null;
        while (p.dataPosition() < end) {
            int h = SafeParcelReader.readHeader(p);
            switch (SafeParcelReader.getFieldId(h)) {
                case 2:
                    attachment = SafeParcelReader.createString(p, h);
                    break;
                case 3:
                    requireResidentKey = SafeParcelReader.readBooleanObject(p, h);
                    break;
                case 4:
                    requireUserVerification = SafeParcelReader.createString(p, h);
                    break;
                case 5:
                    residentKeyRequirement = SafeParcelReader.createString(p, h);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(p, h);
            }
        }
        // Throws unless reading ended exactly at the object's end.
        SafeParcelReader.ensureAtEnd(p, end);
        // Argument order follows the constructor, which here matches field ids 2 to 5.
        return new AuthenticatorSelectionCriteria(attachment, requireResidentKey, requireUserVerification, residentKeyRequirement);
    }

    @Override
    public AuthenticatorSelectionCriteria[] newArray(int size) {
        return new AuthenticatorSelectionCriteria[size];
    }
}
