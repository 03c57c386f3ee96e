package auth.credential;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Represents a request to update a user's display name and photo.
 */
@SafeParcelable.Class(creator = "UserProfileChangeRequestCreator")
@SafeParcelable.Reserved({1})
public class UserProfileChangeRequest extends AbstractSafeParcelable {

  // Not parcelled; it is rebuilt from photoUrl in the constructor, so the two always agree after
  // unparcelling.
  @Nullable public Uri photoUri;

  @Nullable
  @Field(getter = "getDisplayName", id = 2)
  public String displayName;

  @Nullable
  @Field(getter = "getPhotoUrl", id = 3)
  public String photoUrl;

  @Field(getter = "shouldRemoveDisplayName", id = 4)
  public boolean removeDisplayName;

  @Field(getter = "shouldRemovePhotoUri", id = 5)
  public boolean removePhotoUri;

  // Field 1 is reserved and must not be reused for a new field.
  @Constructor
  public UserProfileChangeRequest(
          @Param(id= 2) @Nullable String displayName,
          @Param(id= 3) @Nullable String photoUrl,
          @Param(id = 4) boolean removeDisplayName,
          @Param(id = 5) boolean removePhotoUri) {
    this.displayName = displayName;
    this.photoUrl = photoUrl;
    this.removeDisplayName = removeDisplayName;
    this.removePhotoUri = removePhotoUri;

    // Null or empty photoUrl gives a null photoUri, e.g. "" yields null rather than an empty Uri.
    this.photoUri = TextUtils.isEmpty(photoUrl) ? null : Uri.parse(photoUrl);
  }

  @Nullable
  public String getDisplayName() {
    return displayName;
  }

  @Nullable
  public Uri getPhotoUri() {
    return photoUri;
  }

  /** Retrieves whether the user's display name should get removed. */
  public final boolean shouldRemoveDisplayName() {
    return removeDisplayName;
  }

  @Override public void writeToParcel(@NonNull Parcel dest, int flags) {
    int iPos = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeString(dest, 2, getDisplayName(), false);
    SafeParcelWriter.writeString(dest, 3, photoUrl, false);
    SafeParcelWriter.writeBoolean(dest, 4, removeDisplayName);
    SafeParcelWriter.writeBoolean(dest, 5, removePhotoUri);
    SafeParcelWriter.finishObjectHeader(dest, iPos);
  }

  @NonNull
  public static final Parcelable.Creator<UserProfileChangeRequest> CREATOR =
          new UserProfileChangeRequestCreator();

  /** Retrieves the user's photo URL as a string. */
  @Nullable
  public final String getPhotoUrl() {
    return photoUrl;
  }

  /** Retrieves whether the user's photo URL should get removed. */
  public final boolean shouldRemovePhotoUri() {
    return removePhotoUri;
  }

  /**
   * Builder for {@link UserProfileChangeRequest} objects.
   */
  public static class UserProfileChangeRequestBuilder {

    @Nullable public String displayName;

    @Nullable public Uri photoUri;

    public boolean removeDisplayName;

    public boolean removePhotoUri;

    /** Returns a new {@link UserProfileChangeRequest} object with the properties of this builder. */
    @NonNull
    public UserProfileChangeRequest build() {
      // The Uri is turned into a string so it can be parcelled; the request parses it back.
      return new UserProfileChangeRequest(
              displayName, photoUri == null ? null : photoUri.toString(), removeDisplayName, removePhotoUri);
    }

    /**
     * Retrieves the user's newly applied display name.
     */
    @KeepForSdk
    @Nullable
    public String getDisplayName() {
      return displayName;
    }

    /**
     * Retrieves the user's newly applied photo URI.
     */
    @KeepForSdk
    @Nullable
    public Uri getPhotoUri() {
      return photoUri;
    }

    /**
     * Sets the user's updated display name, or removes it if provided with a null value.
     *
     * @param displayName The user's new display name, or null to remove it.
     * @return This UserProfileChangeRequest.Builder.
     */
    @NonNull
    public UserProfileChangeRequestBuilder setDisplayName(@Nullable String displayName) {
      // Null marks the name for removal but keeps any earlier name, so both a name and the removal
      // flag can be set.
      if (displayName == null) {
        removeDisplayName = true;
      } else {
        this.displayName = displayName;
      }

      return this;
    }

    /**
     * Sets the user's updated photo URI, or removes it if provided with a null value.
     *
     * @param photoUri The user's new photo URI profile, or null to remove it.
     * @return This UserProfileChangeRequest.Builder.
     */
    @NonNull
    public UserProfileChangeRequestBuilder setPhotoUri(@Nullable Uri photoUri) {
      // Same as the display name: null sets the removal flag without clearing an earlier photo
      // URI.
      if (photoUri == null) {
        removePhotoUri = true;
      } else {
        this.photoUri = photoUri;
      }

      return this;
    }
  }
}
