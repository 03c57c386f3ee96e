/*
 * Rebuilds a ResponseTypes value from a safe-parcel stream by reading fields up to the object's
 * recorded end. Ids 1, 2, 6 and 7 become nested BooleanResponse, CodeResponse, ScopeResponse and
 * ExtraResponse objects through their creators. Ids 3, 4, 5 and 8 become a string, a boolean, an
 * int and a boolean. All eight values go to the ResponseTypes constructor in id order.
 */
package auth.identity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean booleanField4 = false;
        // Stays 0 when field 5 is absent; absent booleans stay false and absent objects stay null.
        int intField5 = 0;
        boolean booleanField8 = false;
        ResponseTypes.BooleanResponse booleanResponse = null;
        ResponseTypes.CodeResponse codeResponse = null;
        String stringField3 = null;
        ResponseTypes.ScopeResponse scopeResponse = null;
        ResponseTypes.ExtraResponse extraResponse = null;

        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    booleanResponse = SafeParcelReader.createParcelable(parcel, header, ResponseTypes.BooleanResponse.CREATOR);
                    break;
                case 2:
                    codeResponse = SafeParcelReader.createParcelable(parcel, header, ResponseTypes.CodeResponse.CREATOR);
                    break;
                case 3:
                    stringField3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    booleanField4 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    intField5 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    scopeResponse = SafeParcelReader.createParcelable(parcel, header, ResponseTypes.ScopeResponse.CREATOR);
                    break;
                case 7:
                    extraResponse = SafeParcelReader.createParcelable(parcel, header, ResponseTypes.ExtraResponse.CREATOR);
                    break;
                case 8:
                    booleanField8 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                // Other ids are skipped by the size in their header, so unknown fields do not stop
                // parsing.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Fails when the read position does not land exactly on the object's recorded end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow ids 1 to 8; the two booleans from ids 4 and 8 share a type, so swapping
        // them would compile but assign them to the wrong fields.
        return new ResponseTypes(booleanResponse, codeResponse, stringField3, booleanField4, intField5,
                scopeResponse, extraResponse, booleanField8);
    }

    @Override
    public final Object[] newArray(int size) {
        // Part of the Parcelable contract: the array is typed as ResponseTypes, and every slot
        // starts as null.
        return new ResponseTypes[size];
    }
}
