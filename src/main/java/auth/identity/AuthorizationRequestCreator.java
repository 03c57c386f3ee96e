/*
 * Rebuilds an AuthorizationRequest from a safe-parcel stream. createFromParcel reads the object
 * header to learn where the object ends, then walks the field headers one by one. It routes each
 * field id from 1 to 10 into a local of the matching type and skips any other id. Finally it
 * passes the locals to the AuthorizationRequest constructor in id order. newArray supplies the
 * typed array that the Parcelable contract asks for.
 */
package auth.identity;

import android.accounts.Account;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class AuthorizationRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the parcel position just past this object; the loop below stops there so that it
        // does not consume fields belonging to an enclosing object.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Any field absent from the parcel keeps these defaults, false for flags and null for
        // objects; a parcel carrying only ids 1 and 5 yields scopes and account, with every other
        // argument false or null.
        boolean booleanField3 = false;
        boolean booleanField4 = false;
        boolean booleanField8 = false;
        boolean booleanField10 = false;
        ArrayList scopes = null;
        String stringField2 = null;
        Account account = null;
        String stringField6 = null;
        String stringField7 = null;
        Bundle bundle = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    scopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                    break;
                case 2:
                    stringField2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    booleanField3 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    booleanField4 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 6:
                    stringField6 = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    stringField7 = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    booleanField8 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 9:
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 10:
                    booleanField10 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                // Other ids are stepped over using the size in their header, so extra fields from
                // a newer writer do not break parsing.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Fails when the read position does not land exactly on the end recorded in the object
        // header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field ids 1 to 10; swapping two values of the same type, such as the
        // strings for ids 6 and 7, would still compile but would assign them to the wrong fields.
        return new AuthorizationRequest(scopes, stringField2, booleanField3, booleanField4, account,
                stringField6, stringField7, booleanField8, bundle, booleanField10);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AuthorizationRequest[size];
    }
}
