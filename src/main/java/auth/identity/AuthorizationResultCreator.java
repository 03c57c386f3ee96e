/*
 * Rebuilds an AuthorizationResult from a safe-parcel stream. It reads field headers up to the
 * object's recorded end, dispatches ids 1 to 6 into locals and skips unknown ids. The collected
 * values go to the AuthorizationResult constructor in id order, with null wherever a field was
 * absent.
 */
package auth.identity;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class AuthorizationResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String stringField1 = null;
        String stringField2 = null;
        String stringField3 = null;
        ArrayList<String> stringList = null;
        GoogleSignInAccount account = null;
        PendingIntent pendingIntent = null;

        // Every case ends with continue rather than break; both lead back to this position check,
        // so the effect is the same.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    stringField1 = SafeParcelReader.createString(parcel, header);
                    continue;
                case 2:
                    stringField2 = SafeParcelReader.createString(parcel, header);
                    continue;
                case 3:
                    stringField3 = SafeParcelReader.createString(parcel, header);
                    continue;
                case 4:
                    stringList = SafeParcelReader.createStringList(parcel, header);
                    continue;
                case 5:
                    account = SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    continue;
                case 6:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    continue;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
            }
        }

        // Fails when the read position does not land exactly on the recorded end of the object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Any of these six arguments may be null, since a field the writer left out is never
        // assigned.
        return new AuthorizationResult(stringField1, stringField2, stringField3, stringList, account, pendingIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        // Part of the Parcelable contract: the array is typed as AuthorizationResult, and every
        // slot starts as null.
        return new AuthorizationResult[size];
    }
}
