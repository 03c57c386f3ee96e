/*
 * A parcelable signed-in user built from a list of provider UserInfo entries plus a cached token
 * state. setProviderData chooses the entry with provider id "firebase" as the default info, and
 * the uid, email, name, phone, photo and provider-id getters read from it. The token state
 * supplies the access token and the tenant, and feeds the anonymous check. The annotated fields,
 * writeToParcel and the SafeParcelable constructor share field ids 1–13, so all three must change
 * together.
 */
package authinternal;

import annotation.NonNull;
import annotation.Nullable;
import auth.EnrolledPasskey;
import auth.credential.FirebaseUser;
import auth.credential.MultiFactorUser;
import auth.OAuthCredential;
import auth.ParsedToken;
import auth.credential.SignInParams;
import auth.credential.TokenTimestamps;
import auth.credential.UserInfo;
import firebase.FirebaseApp;
import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzagl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SafeParcelable.Class(creator = "DefaultFirebaseUserCreator")
public class DefaultFirebaseUser extends FirebaseUser {
  /**
   * The Parcelable framework uses this creator to rebuild instances from the layout that
   * writeToParcel produces.
   */
  public static final Parcelable.Creator<DefaultFirebaseUser> CREATOR =
      new DefaultFirebaseUserCreator();
  @SafeParcelable.Field(id = 1, getter = "getCachedTokenState")
  public zzagl cachedTokenState;
  @SafeParcelable.Field(id = 2, getter = "getDefaultAuthUserInfo")
  public LoadingTask defaultAuthUserInfo;
  @SafeParcelable.Field(id = 5, getter = "getUserInfos")
  public List<LoadingTask> userInfos;
  @SafeParcelable.Field(id = 6, getter = "getProviders")
  public List<String> providers;
  @SafeParcelable.Field(id = 8, getter = "isAnonymous")
  public Boolean anonymous;
  @SafeParcelable.Field(id = 9, getter = "getMetadata")
  public UserMetadata metadata;
  @SafeParcelable.Field(id = 10, getter = "isNewUser")
  public boolean newUser;
  @SafeParcelable.Field(id = 11, getter = "getDefaultOAuthCredential")
  public OAuthCredential defaultOAuthCredential;
  @SafeParcelable.Field(id = 12, getter = "getMultiFactorInfoList")
  public MultiFactorInfoList multiFactorInfoList;
  @SafeParcelable.Field(id = 13, getter = "getEnrolledPasskeys")
  public List<EnrolledPasskey> enrolledPasskeys;

  /**
   * Throws if the app is null. Only the app's name is kept, and getFirebaseApp looks the app up
   * again by that name. The list must contain only LoadingTask entries and must not be empty
   * unless it has a "firebase" entry, or setProviderData throws.
   */
  public DefaultFirebaseUser(FirebaseApp firebaseApp, List<? extends UserInfo> list) {
    Preconditions.checkNotNull(firebaseApp);
    this.firebaseAppName = firebaseApp.getName();
    this.userType = "com.google.firebase.auth.internal.DefaultFirebaseUser";
    this.currentVersion = "2";
    setProviderData(list);
  }

  /**
   * Version, type and metadata carry over only from another DefaultFirebaseUser; any other source
   * leaves metadata null. A non-anonymous source gets anonymous fixed to FALSE through copy().
   * Otherwise the field stays null, and isAnonymous recomputes it from the token and providers.
   */
  public static FirebaseUser copyFromUser(FirebaseApp firebaseApp, FirebaseUser firebaseUser) {
    DefaultFirebaseUser defaultFirebaseUser = new DefaultFirebaseUser(firebaseApp,
        firebaseUser.getProviderData());
    if (firebaseUser instanceof DefaultFirebaseUser) {
      defaultFirebaseUser.currentVersion = ((DefaultFirebaseUser) firebaseUser).currentVersion;
      defaultFirebaseUser.userType = ((DefaultFirebaseUser) firebaseUser).userType;
      defaultFirebaseUser.metadata = (UserMetadata) ((DefaultFirebaseUser) firebaseUser).getMetadata();
    } else {
      defaultFirebaseUser.metadata = null;
    }
    if (firebaseUser.getAccountInfo() != null) {
      defaultFirebaseUser.setAccountInfo(firebaseUser.getAccountInfo());
    }
    if (!firebaseUser.isAnonymous()) {
      defaultFirebaseUser.copy();
    }
    return defaultFirebaseUser;
  }

  @Override
  @Nullable
  public String getDisplayName() {
    // Like the other profile getters, this delegates to the default info, so it needs
    // setProviderData or the parcel to have set that info.
    return this.defaultAuthUserInfo.getDisplayName();
  }

  @Override
  @NonNull
  public final synchronized FirebaseUser setProviderData(
      List<? extends UserInfo> list) {
    Preconditions.checkNotNull(list);
    this.userInfos = new ArrayList(list.size());
    this.providers = new ArrayList(list.size());
    for (int i = 0; i < list.size(); i++) {
      UserInfo userInfo = list.get(i);
      // The entry with provider id "firebase" becomes the default info and is not added to
      // providers, though it still goes into userInfos.
      if (userInfo.getProviderId().equals("firebase")) {
        this.defaultAuthUserInfo = (LoadingTask) userInfo;
      } else {
        this.providers.add(userInfo.getProviderId());
      }
      this.userInfos.add((LoadingTask) userInfo);
    }
    if (this.defaultAuthUserInfo == null) {
      this.defaultAuthUserInfo = this.userInfos.get(0);
    }
    return this;
  }

  @Override
  public final void setAccountInfo(zzagl accountInfo) {
    // Throws on null, so getAccountInfo returns non-null once this has been called.
    this.cachedTokenState = Preconditions.checkNotNull(accountInfo);
  }

  @Override
  public final FirebaseUser copy() {
    // Fixing anonymous to FALSE makes isAnonymous return false without recomputing.
    this.anonymous = Boolean.FALSE;
    return this;
  }

  @Override
  public final void setMfaInfo(List<EnrolledPasskey> enrolledPasskey) {
    // A null argument becomes an empty list, so getMfaInfo is non-null after this call.
    this.enrolledPasskeys = (enrolledPasskey == null) ? new ArrayList<>() : enrolledPasskey;
  }

  @Override
  @NonNull
  public final zzagl getAccountInfo() {
    return this.cachedTokenState;
  }

  @Override
  public final void setEnrolledFactors(List<SignInParams> list) {
    this.multiFactorInfoList = MultiFactorInfoList.fromList(list);
  }

  @Override
  @NonNull
  public String getUid() {
    return this.defaultAuthUserInfo.getUid();
  }

  @Override
  public final List<EnrolledPasskey> getMfaInfo() {
    return this.enrolledPasskeys;
  }

  @Override
  public boolean isEmailVerified() {
    return defaultAuthUserInfo.isEmailVerified();
  }

  /**
   * Returns this so that a call can be chained after construction.
   */
  public final DefaultFirebaseUser withVersion(String currentVersion) {
    this.currentVersion = currentVersion;
    return this;
  }

  public final void setDefaultOAuthCredential(@Nullable OAuthCredential credential) {
    this.defaultOAuthCredential = credential;
  }

  public final void setMetadata(UserMetadata userMetadata) {
    this.metadata = userMetadata;
  }

  public final void setNewUser(boolean newUser) {
    this.newUser = newUser;
  }

  @Nullable
  public final OAuthCredential getDefaultOAuthCredential() {
    return this.defaultOAuthCredential;
  }

  @Override
  @Nullable
  public String getEmail() {
    return this.defaultAuthUserInfo.getEmail();
  }

  /**
   * Returns a new empty list when no factors were set, never null.
   */
  @Nullable
  public final List<SignInParams> getMultiFactorInfoList() {
    if (this.multiFactorInfoList != null) {
      return this.multiFactorInfoList.asList();
    }
    return new ArrayList();
  }

  public final List<LoadingTask> getUserInfos() {
    return this.userInfos;
  }

  public final boolean isNewUser() {
    return this.newUser;
  }

  @Override
  @Nullable
  public String getPhoneNumber() {
    return this.defaultAuthUserInfo.getPhoneNumber();
  }

  @Override
  @NonNull
  public String getProviderId() {
    return this.defaultAuthUserInfo.getProviderId();
  }

  @Override
  public TokenTimestamps getMetadata() {
    return this.metadata;
  }

  @Override
  public MultiFactorUser getMultiFactor() {
    return new UserJsonConverter(this);
  }

  @Override
  @NonNull
  public List<? extends UserInfo> getProviderData() {
    return this.userInfos;
  }

  @Override
  @Nullable
  public String getTenantId() {
    // Returns null when there is no token state or no access token, the same value that
    // getAccessToken returns.
    if ((this.cachedTokenState == null) || (this.cachedTokenState.zzc() == null)) {
      return null;
    }
    // Reads the tenant from the "firebase" claim of the cached token.
    Map map = (Map) TokenParser
        .parse(this.cachedTokenState.zzc()).getClaims().get("firebase");
    // A token whose claims have no "firebase" map has no tenant.
    if (map == null) {
      return null;
    }
    return (String) map.get("tenant");
  }

  @Override
  public boolean isAnonymous() {
    // A null or TRUE value is recomputed on each call; FALSE is final. With no token state,
    // signInProvider stays empty and only the entry count decides. Example: one entry with
    // provider "password" gives true, two entries give false, and provider "custom" gives false.
    if ((this.anonymous == null) || (this.anonymous.booleanValue())) {
      String signInProvider = "";
      if (cachedTokenState != null) {
        ParsedToken parsedToken = TokenParser.parse(cachedTokenState.zzc());
        if (parsedToken != null) {
          signInProvider = parsedToken.getSignInProvider();
        }
      }
      // Anonymous only with at most one provider and no custom-token sign-in.
      this.anonymous = (getProviderData().size() <= 1) && (
          (signInProvider == null) || (!signInProvider.equals("custom")));
    }
    return this.anonymous.booleanValue();
  }

  @Override
  @Nullable
  public Uri getPhotoUri() {
    return this.defaultAuthUserInfo.getPhotoUri();
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The ids written here must match the field annotations and constructor parameters.
    // isAnonymous() may compute and store its result while writing.
    int begin = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeParcelable(parcel, 1, getAccountInfo(), flags, false);
    SafeParcelWriter.writeParcelable(parcel, 2, this.defaultAuthUserInfo, flags, false);
    SafeParcelWriter.writeString(parcel, 3, this.firebaseAppName, false);
    SafeParcelWriter.writeString(parcel, 4, this.userType, false);
    SafeParcelWriter.writeTypedList(parcel, 5, this.userInfos, false);
    SafeParcelWriter.writeStringList(parcel, 6, getProviders(), false);
    SafeParcelWriter.writeString(parcel, 7, this.currentVersion, false);
    SafeParcelWriter.writeBooleanObject(parcel, 8, isAnonymous(), false);
    SafeParcelWriter.writeParcelable(parcel, 9, getMetadata(), flags, false);
    SafeParcelWriter.writeBoolean(parcel, 10, this.newUser);
    SafeParcelWriter.writeParcelable(parcel, 11, this.defaultOAuthCredential, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 12, this.multiFactorInfoList, flags, false);
    SafeParcelWriter.writeTypedList(parcel, 13, getMfaInfo(), false);
    SafeParcelWriter.finishObjectHeader(parcel, begin);
  }

  /**
   * Used when reading from a parcel: it assigns every field as given, without running
   * setProviderData's default selection.
   */
  @SafeParcelable.Constructor
  public DefaultFirebaseUser(@SafeParcelable.Param(id = 1) zzagl cachedTokenState,
      @SafeParcelable.Param(id = 2) LoadingTask defaultAuthUserInfo,
      @SafeParcelable.Param(id = 3) String firebaseAppName,
      @SafeParcelable.Param(id = 4) String userType,
      @SafeParcelable.Param(id = 5) List<LoadingTask> userInfos,
      @SafeParcelable.Param(id = 6) List<String> providers,
      @SafeParcelable.Param(id = 7) String currentVersion,
      @SafeParcelable.Param(id = 8) Boolean anonymous,
      @SafeParcelable.Param(id = 9) UserMetadata metadata,
      @SafeParcelable.Param(id = 10) boolean newUser,
      @SafeParcelable.Param(id = 11) OAuthCredential defaultOAuthCredential,
      @SafeParcelable.Param(id = 12) MultiFactorInfoList multiFactorInfoList,
      @SafeParcelable.Param(id = 13) List<EnrolledPasskey> enrolledPasskeys) {
    this.cachedTokenState = cachedTokenState;
    this.defaultAuthUserInfo = defaultAuthUserInfo;
    this.firebaseAppName = firebaseAppName;
    this.userType = userType;
    this.userInfos = userInfos;
    this.providers = providers;
    this.currentVersion = currentVersion;
    this.anonymous = anonymous;
    this.metadata = metadata;
    this.newUser = newUser;
    this.defaultOAuthCredential = defaultOAuthCredential;
    this.multiFactorInfoList = multiFactorInfoList;
    this.enrolledPasskeys = enrolledPasskeys;
  }

  @Override
  @NonNull
  public final FirebaseApp getFirebaseApp() {
    return FirebaseApp.getInstance(this.firebaseAppName);
  }

  @Override
  @NonNull
  public final String getAccessToken() {
    return getAccountInfo().zzc();
  }

  @Override
  @NonNull
  public final String getTokenStateString() {
    // Dereferences the token state directly, so it needs setAccountInfo or the parcel to have set
    // it.
    return this.cachedTokenState.zzf();
  }

  @Override
  @Nullable
  public final List<String> getProviders() {
    return this.providers;
  }

  @SafeParcelable.Field(id = 3, getter = "getFirebaseAppName")
  public String firebaseAppName;
  @SafeParcelable.Field(id = 4, getter = "getUserType")
  public String userType;
  @SafeParcelable.Field(id = 7, getter = "getCurrentVersion")
  public String currentVersion;
}
