/*
 * Rebuilds a LoadingTask from a SafeParcel. It reads field headers until the object's end offset,
 * takes strings for ids 1–6 and 8 and a boolean for id 7, and skips unknown ids. It then checks
 * that reading stopped exactly at the end.
 */
package authinternal;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class ProviderUserInfoCreator implements Parcelable.Creator<LoadingTask> {
  @Override
  public final LoadingTask createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String str = null;
    String str2 = null;
    String str3 = null;
    String str4 = null;
    String str5 = null;
    String str6 = null;
    boolean z = false;
    String str7 = null;
    // Fields may arrive in any order; an absent field leaves its value null, or false for id 7.
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          str = SafeParcelReader.createString(parcel, header);
          break;
        case 2:
          str2 = SafeParcelReader.createString(parcel, header);
          break;
        case 3:
          str3 = SafeParcelReader.createString(parcel, header);
          break;
        case 4:
          str4 = SafeParcelReader.createString(parcel, header);
          break;
        case 5:
          str5 = SafeParcelReader.createString(parcel, header);
          break;
        case 6:
          str6 = SafeParcelReader.createString(parcel, header);
          break;
        case 7:
          z = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 8:
          str7 = SafeParcelReader.createString(parcel, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    // Arguments are not in id order: the id 5 value goes third and the id 3 value goes fifth.
    return new LoadingTask(str, str2, str5, str4, str3, str6, z, str7);
  }

  @Override
  public final LoadingTask[] newArray(int size) {
    return new LoadingTask[size];
  }
}
