/*
 * Reads an ActionCodeSettings back from a Parcel in the safe-parcel format that its writeToParcel
 * produces. createFromParcel validates the object header to learn where the object ends, then
 * walks the field headers up to that point and stores each value by field id. It then checks that
 * it stopped exactly at the end and passes all eleven values to the parcel constructor.
 */
package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ActionCodeSettingsCreator implements Parcelable.Creator {
    public ActionCodeSettingsCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel offset where this object's data stops.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These are the defaults for fields missing from the parcel: a parcel lacking id 9, for
        // example, yields requestType 0, and a missing string stays null.
        String url = null;
        String iosBundle = null;
        String iosAppStoreId = null;
        String androidPackageName = null;
        boolean androidInstallApp = false;
        String androidMinimumVersion = null;
        boolean canHandleCodeInApp = false;
        String localeHeader = null;
        int requestType = 0;
        String dynamicLinkDomain = null;
        String linkDomain = null;

        // Fields may come in any order; each header holds the id and the size used to read or skip
        // the value.
        while(parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch(SafeParcelReader.getFieldId(header)) {
                case 1:
                    url = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    iosBundle = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    iosAppStoreId = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    androidPackageName = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    androidInstallApp = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    androidMinimumVersion = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    canHandleCodeInApp = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 8:
                    localeHeader = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    requestType = SafeParcelReader.readInt(parcel, header);
                    break;
                case 10:
                    dynamicLinkDomain = SafeParcelReader.createString(parcel, header);
                    break;
                case 11:
                    linkDomain = SafeParcelReader.createString(parcel, header);
                    break;
                // Unknown ids are skipped by their size, so a parcel carrying extra fields still
                // reads.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // This fails if reading overran end or stopped short of it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ActionCodeSettings(url, iosBundle, iosAppStoreId, androidPackageName, androidInstallApp,
                androidMinimumVersion, canHandleCodeInApp, localeHeader, requestType, dynamicLinkDomain, linkDomain);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array is typed ActionCodeSettings even though the raw interface declares Object[].
        return new ActionCodeSettings[size];
    }
}
