/*
 * Rebuilds a SaveAccountLinkingTokenRequest from a safe-parcel. Each field header is dispatched by
 * id: 1 is a PendingIntent, 2, 3 and 5 are strings, 4 is a string list and 6 is an int, and other
 * ids are skipped. After checking that reading ended exactly at the object's end, it passes the
 * values to the constructor in id order.
 */
package auth.identity;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class SaveAccountLinkingTokenRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null if field 4 is absent rather than becoming an empty list.
        ArrayList<String> arrayList = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        // Remains 0 when field 6 is missing.
        int intValue = 0;
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                case 2:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    str2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    // Builds a new ArrayList from the strings stored in this field.
                    arrayList = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 5:
                    str3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    intValue = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws a parse exception if the fields did not end exactly at end, before any object is
        // constructed.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SaveAccountLinkingTokenRequest(pendingIntent, str, str2, arrayList, str3, intValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SaveAccountLinkingTokenRequest[size];
    }
}
