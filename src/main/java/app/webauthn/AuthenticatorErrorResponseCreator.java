package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

/** Reads AuthenticatorErrorResponse back from a parcel. */
public final class AuthenticatorErrorResponseCreator implements Parcelable.Creator<AuthenticatorErrorResponse> {
    @Override
    public AuthenticatorErrorResponse createFromParcel(Parcel p) {
        int end = SafeParcelReader.validateObjectHeader(p);
        // An int missing from the parcel stays 0 and a missing message stays null, so 0 cannot be
        // told apart from absent.
        int errorCode = 0;
        String errorMessage = null;
        int internalErrorCode = 0;
        while (p.dataPosition() < end) {
            int h = SafeParcelReader.readHeader(p);
            switch (SafeParcelReader.getFieldId(h)) {
                case 2:
                    errorCode = SafeParcelReader.readInt(p, h);
                    break;
                case 3:
                    errorMessage = SafeParcelReader.createString(p, h);
                    break;
                case 4:
                    internalErrorCode = SafeParcelReader.readInt(p, h);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(p, h);
            }
        }
        // Throws unless the read position lands exactly on the end the header gave.
        SafeParcelReader.ensureAtEnd(p, end);
        return new AuthenticatorErrorResponse(errorCode, errorMessage, internalErrorCode);
    }

    @Override
    public AuthenticatorErrorResponse[] newArray(int size) {
        return new AuthenticatorErrorResponse[size];
    }
}
