/*
 * Maps three status tokens to constants and back. fromString scans the constants for an exact,
 * case-sensitive match, while toString and writeToParcel give the token itself.
 */
package app.webauthn;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/** The status of token binding: present, supported or not supported. */
public enum ParsedStringValue implements Parcelable {
    PRESENT("present"),
    SUPPORTED("supported"),
    NOT_SUPPORTED("not-supported");

    @NonNull
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<ParsedStringValue> CREATOR = new ParsedStringCreator();

    private final String value;

    ParsedStringValue(String value) {
        this.value = value;
    }

    @NonNull
    public static ParsedStringValue fromString(@NonNull String value) throws ParseException {
        // A linear scan over the three constants; a null argument matches none and ends in
        // ParseException.
        for (ParsedStringValue item : values()) {
            if (item.value.equals(value)) {
                return item;
            }
        }
        throw new ParseException(value);
    }

    @NonNull
    @Override
    public String toString() {
        // Returns the token, so NOT_SUPPORTED prints as "not-supported", not as its constant name.
        return this.value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Only the token goes into the parcel; no ordinal or constant name is written.
        parcel.writeString(this.value);
    }

    public static class ParseException extends Exception {
        public ParseException(String value) {
            super(String.format("Status %s not supported", value));
        }
    }
}
