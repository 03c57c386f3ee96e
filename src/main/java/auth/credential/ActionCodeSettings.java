package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * {@link ActionCodeSettings} holds the information on how to redirect back to the application
 * after an out-of-band action code has been handled.
 */
@SafeParcelable.Class(creator = "ActionCodeSettingsCreator")
public class ActionCodeSettings extends AbstractSafeParcelable {

  @NonNull
  public static final Parcelable.Creator<ActionCodeSettings> CREATOR =
          new ActionCodeSettingsCreator();

  /** Whether the action code can be handled in the app. */
  @SafeParcelable.Field(getter = "canHandleCodeInApp", id = 7)
  public final boolean canHandleCodeInApp;

  /** The Dynamic Link domain to be used to handle the action code link. */
  @SafeParcelable.Field(getter = "getDynamicLinkDomain", id = 10)
  public String dynamicLinkDomain;

  /** Locale header value. */
  @SafeParcelable.Field(getter = "getLocaleHeader", id = 8)
  public String localeHeader;
  /** The request type. */
  @SafeParcelable.Field(getter = "getRequestType", id = 9)
  public int requestType;
  /** Hosting link domain. */
  @SafeParcelable.Field(getter = "getLinkDomain", id = 11)
  public final String linkDomain;

  /** App Store ID of the iOS application. */
  @SafeParcelable.Field(getter = "getIOSAppStoreId", id = 3)
  public final String iosAppStoreId;
  /** The bundle identifier of the iOS application where the link should be handled. */
  @SafeParcelable.Field(getter = "getIOSBundle", id = 2) @Nullable public final String iosBundle;

  /**
   * The minimum version of the Android application that should handle this link.
   */
  @Nullable
  @SafeParcelable.Field(getter = "getAndroidMinimumVersion", id = 6)
  public final String androidMinimumVersion;
  /**
   * The Android package name of the application that should handle this action code link.
   */
  @SafeParcelable.Field(getter = "getAndroidPackageName", id = 4)
  public final String androidPackageName;

  /** Whether to install the Android application if it's not installed. */
  @SafeParcelable.Field(getter = "getAndroidInstallApp", id = 5)
  public final boolean androidInstallApp;
  /** The link URL to be redirected to after the action is completed. */
  @SafeParcelable.Field(getter = "getUrl", id = 1) public final String url;

  /** Creates the settings from the values of the given builder. */
  public ActionCodeSettings(ActionCodeSettingsBuilder builder) {
    // The builder path always leaves iosAppStoreId and linkDomain null, and localeHeader and
    // requestType at their defaults.
    this.url = ActionCodeSettingsBuilder.getUrl(builder);
    this.iosBundle = ActionCodeSettingsBuilder.getIosBundle(builder);
    this.iosAppStoreId = null;
    this.androidPackageName = ActionCodeSettingsBuilder.getAndroidPackageName(builder);
    this.androidInstallApp = ActionCodeSettingsBuilder.isAndroidInstallApp(builder);
    this.androidMinimumVersion = ActionCodeSettingsBuilder.getAndroidMinimumVersion(builder);
    this.canHandleCodeInApp = ActionCodeSettingsBuilder.canHandleCodeInApp(builder);
    this.dynamicLinkDomain = ActionCodeSettingsBuilder.getDynamicLinkDomain(builder);
    this.linkDomain = null;
  }

  /**
   * Parameter ids must match the field ids and the reader in ActionCodeSettingsCreator; changing
   * one without the others scrambles values across a parcel.
   */
  @SafeParcelable.Constructor
  public ActionCodeSettings(
          @SafeParcelable.Param(id = 1) String url,
          @SafeParcelable.Param(id = 2) String iosBundle,
          @SafeParcelable.Param(id = 3) String iosAppStoreId,
          @SafeParcelable.Param(id = 4) String androidPackageName,
          @SafeParcelable.Param(id = 5) boolean androidInstallApp,
          @SafeParcelable.Param(id = 6) String androidMinimumVersion,
          @SafeParcelable.Param(id = 7) boolean canHandleCodeInApp,
          @SafeParcelable.Param(id = 8) String localeHeader,
          @SafeParcelable.Param(id = 9) int requestType,
          @SafeParcelable.Param(id = 10) String dynamicLinkDomain,
          @SafeParcelable.Param(id = 11) String linkDomain) {
    this.url = url;
    this.iosBundle = iosBundle;
    this.iosAppStoreId = iosAppStoreId;
    this.androidPackageName = androidPackageName;
    this.androidInstallApp = androidInstallApp;
    this.androidMinimumVersion = androidMinimumVersion;
    this.canHandleCodeInApp = canHandleCodeInApp;
    this.localeHeader = localeHeader;
    this.requestType = requestType;
    this.dynamicLinkDomain = dynamicLinkDomain;
    this.linkDomain = linkDomain;
  }

  /** Returns whether the action code can be handled in the app. */
  public boolean canHandleCodeInApp() {
    return canHandleCodeInApp;
  }

  /** Retrieves if the Android app should get installed if not yet. */
  public boolean isAndroidInstallApp() {
    return androidInstallApp;
  }

  /** Retrieves the minimum version of the Android app to handle the action in. */
  @Nullable
  public String getAndroidMinimumVersion() {
    return androidMinimumVersion;
  }

  /**
   * Retrieves the Android package name of the app in which the action should be handled.
   */
  @Nullable
  public String getAndroidPackageName() {
    return androidPackageName;
  }

  /**
   * Retrieves the bundle identifier of the iOS application where the link should be handled.
   */
  @Nullable
  public String getIosBundle() {
    return iosBundle;
  }

  /** Returns the request type. */
  public final int getRequestType() {
    return requestType;
  }

  /** Sets the request type. */
  public final void setRequestType(int requestType) {
    this.requestType = requestType;
  }

  /** Sets the locale header value. */
  public final void setLocaleHeader(@NonNull String localeHeader) {
    this.localeHeader = localeHeader;
  }

  /** Retrieves the link URL to be redirected to after the action is completed. */
  @NonNull
  public String getUrl() {
    return url;
  }

  /**
   * Field ids 1 to 11 here must stay in step with the cases in ActionCodeSettingsCreator.
   */
  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    int iPos = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeString(dest, 1, getUrl(), false);
    SafeParcelWriter.writeString(dest, 2, getIosBundle(), false);
    SafeParcelWriter.writeString(dest, 3, iosAppStoreId, false);
    SafeParcelWriter.writeString(dest, 4, getAndroidPackageName(), false);
    SafeParcelWriter.writeBoolean(dest, 5, isAndroidInstallApp());
    SafeParcelWriter.writeString(dest, 6, getAndroidMinimumVersion(), false);
    SafeParcelWriter.writeBoolean(dest, 7, canHandleCodeInApp());
    SafeParcelWriter.writeString(dest, 8, localeHeader, false);
    SafeParcelWriter.writeInt(dest, 9, requestType);
    SafeParcelWriter.writeString(dest, 10, dynamicLinkDomain, false);
    SafeParcelWriter.writeString(dest, 11, linkDomain, false);
    SafeParcelWriter.finishObjectHeader(dest, iPos);
  }

  /** Returns the Dynamic Link domain. */
  @NonNull
  public final String getDynamicLinkDomain() {
    // Marked non-null, but this returns null whenever no Dynamic Link domain was set on the
    // builder.
    return dynamicLinkDomain;
  }

  /** Returns the App Store ID of the iOS application. */
  @Nullable
  public final String getIosAppStoreId() {
    return iosAppStoreId;
  }

  /** Returns the hosting link domain. */
  @NonNull
  public final String getLinkDomain() {
    // Marked non-null, but settings made from a builder always hold null here.
    return linkDomain;
  }

  /** Returns the locale header value. */
  @NonNull
  public final String getLocaleHeader() {
    // Marked non-null, but this is null until setLocaleHeader is called or a parcel supplies a
    // value.
    return localeHeader;
  }

  /**
   * Returns a new instance of {@link ActionCodeSettingsBuilder}, which needs at least a URL to
   * build the {@link ActionCodeSettings}.
   */
  @NonNull
  public static ActionCodeSettingsBuilder newBuilder() {
    return new ActionCodeSettingsBuilder();
  }

  /**
   * Creates settings with the builder's default values, without checking that a URL is set.
   */
  @NonNull
  public static ActionCodeSettings createDefault() {
    // URL stays null here, unlike build(), so getUrl can return null despite its annotation.
    return new ActionCodeSettings(new ActionCodeSettingsBuilder());
  }

  /**
   * Builder to construct an {@link ActionCodeSettings}.
   */
  public static class ActionCodeSettingsBuilder {

    /**
     * Defaults to false when setAndroidInfo is never called.
     */
    public boolean androidInstallApp;
    /**
     * The minimum version of the Android application that should handle this link.
     */
    @Nullable public String androidMinimumVersion;
    /** The Android package name of the application that should handle this action code link. */
    public String androidPackageName;
    /**
     * Whether the action code can be handled in the app.
     */
    public boolean canHandleCodeInApp = false;
    /**
     * The Dynamic Link domain to be used to handle the action code link.
     */
    public String dynamicLinkDomain;
    /**
     * The bundle identifier of the iOS application where the link should be handled.
     */
    @Nullable public String iosBundle;
    /** The link URL to be redirected to after the action is completed. */
    public String url;

    public ActionCodeSettingsBuilder() {}

    /**
     * @return the builder's Android minimum version
     */
    @Nullable
    public static String getAndroidMinimumVersion(ActionCodeSettingsBuilder builder) {
      return builder.androidMinimumVersion;
    }

    /**
     * @return the builder's Android package name
     */
    public static String getAndroidPackageName(ActionCodeSettingsBuilder builder) {
      return builder.androidPackageName;
    }

    /**
     * @return the builder's Dynamic Link domain
     */
    public static String getDynamicLinkDomain(ActionCodeSettingsBuilder builder) {
      return builder.dynamicLinkDomain;
    }

    /**
     * @return the builder's iOS bundle
     */
    public static String getIosBundle(ActionCodeSettingsBuilder builder) {
      return builder.iosBundle;
    }

    /**
     * @return the builder's URL
     */
    public static String getUrl(ActionCodeSettingsBuilder builder) {
      return builder.url;
    }

    /**
     * @return whether the builder asks to install the Android app
     */
    public static boolean isAndroidInstallApp(ActionCodeSettingsBuilder builder) {
      return builder.androidInstallApp;
    }

    /**
     * @return whether the builder allows handling the code in the app
     */
    public static boolean canHandleCodeInApp(ActionCodeSettingsBuilder builder) {
      return builder.canHandleCodeInApp;
    }

    /**
     * Returns an initialized instance of {@link ActionCodeSettings}.
     *
     * @return An instance of {@link ActionCodeSettings} with the options set on this builder.
     */
    @NonNull
    public ActionCodeSettings build() {
      // URL is the only required value; every other field may stay null or false.
      if (url == null) {
        throw new IllegalArgumentException("Cannot build ActionCodeSettings with null URL. "
                + "Call #setUrl(String) before calling build()");
      }
      return new ActionCodeSettings(this);
    }

    /** Returns the Dynamic Link domain to be used to handle the action code link. */
    @NonNull
    public String getDynamicLinkDomain() {
      return dynamicLinkDomain;
    }

    /**
     * Returns whether the action code can be handled in the app. Defaults to false.
     *
     * @see ActionCodeSettingsBuilder#setCanHandleCodeInApp(boolean)
     */
    public boolean canHandleCodeInApp() {
      return canHandleCodeInApp;
    }

    /** Retrieves the iOS bundle ID of the app in which the action should be handled. */
    @Nullable
    public String getIosBundle() {
      return iosBundle;
    }

    /** Retrieves the link URL to be redirected to after the action is completed. */
    @NonNull
    public String getUrl() {
      return url;
    }

    /**
     * Sets the Android app package name and other data regarding the app for handling the action.
     *
     * @param packageName The android package name of the app where the action is to be handled.
     * @param installIfNotAvailable Whether to install the app if missing on the device.
     * @param minimumVersion The minimum app version supported to handle the action.
     * @return This builder
     */
    @NonNull
    public ActionCodeSettingsBuilder setAndroidInfo(@NonNull String packageName,
            boolean installIfNotAvailable, @Nullable String minimumVersion) {
      // Sets all three Android values together, so a later call replaces an earlier minimum
      // version even with null.
      this.androidPackageName = packageName;
      this.androidInstallApp = installIfNotAvailable;
      this.androidMinimumVersion = minimumVersion;
      return this;
    }

    /** Sets Dynamic Link domain */
    @NonNull
    public ActionCodeSettingsBuilder setDynamicLinkDomain(@NonNull String dynamicLinkDomain) {
      this.dynamicLinkDomain = dynamicLinkDomain;
      return this;
    }

    /**
     * Sets whether the action code can be handled in the app.
     *
     * @param canHandleCodeInApp Whether the code is to be handled by the app.
     * @return This builder
     */
    @NonNull
    public ActionCodeSettingsBuilder setCanHandleCodeInApp(boolean canHandleCodeInApp) {
      this.canHandleCodeInApp = canHandleCodeInApp;
      return this;
    }

    /**
     * Sets the iOS bundle ID of the app for handling the action.
     *
     * @param bundleName The iOS bundle ID of the app where the action is to be handled.
     * @return This builder
     */
    @NonNull
    public ActionCodeSettingsBuilder setIosBundle(@Nullable String bundleName) {
      this.iosBundle = bundleName;
      return this;
    }

    /**
     * Sets the link URL to be redirected to after the action is completed.
     *
     * @param safelistHost The link URL.
     * @return This builder
     */
    @NonNull
    public ActionCodeSettingsBuilder setUrl(@NonNull String safelistHost) {
      // Accepted as given; no format check is made on the URL.
      this.url = safelistHost;
      return this;
    }
  }
}
