/*
 * Rebuilds a ParsedStringValue from a plain string in the parcel, with no safe-parcel header. A
 * parse failure becomes an unchecked exception so the Parcelable.Creator signature still holds.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParsedStringCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String readString = parcel.readString();
        try {
            return ParsedStringValue.fromString(readString);
        } catch (ParsedStringValue.ParseException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParsedStringValue[i];
    }
}
