/*
 * Models a signed-in account as an abstract, parcelable UserInfo. Subclasses supply the profile
 * fields, provider data, multi-factor state, account info and owning app, and the concrete methods
 * here turn account operations into Tasks. Each operation looks up the FirebaseAuth instance for
 * getFirebaseApp() and hands it this user, so that getter must return the app the user belongs to.
 * Argument checks run through Preconditions before any delegation, so bad input throws at once
 * instead of failing the returned Task. The email-verification and email-change flows first fetch
 * an ID token without forcing a refresh and only then run a continuation that receives this user.
 */
package auth.credential;

import android.app.Activity;
import android.net.Uri;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzagl;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

public abstract class FirebaseUser extends safeparcel.AbstractSafeParcelable implements UserInfo {

    /**
     * Subclasses replace the provider list and return a FirebaseUser, so callers can chain the
     * update.
     */
    @annotation.NonNull
    public abstract FirebaseUser setProviderData(@annotation.NonNull List<? extends UserInfo> providers);

    @annotation.NonNull
    public Task<Void> delete() {
        return FirebaseAuth.getInstance(getFirebaseApp()).T(this);
    }

    @annotation.NonNull
    public Task<ParsedToken> getIdToken(boolean forceRefresh) {
        return FirebaseAuth.getInstance(getFirebaseApp()).b0(this, forceRefresh);
    }

    @Override
    @annotation.Nullable
    public abstract String getDisplayName();

    @Override
    @annotation.Nullable
    public abstract String getEmail();

    @Override
    @annotation.Nullable
    public abstract Uri getPhotoUri();

    @annotation.Nullable
    public abstract List<String> zzg();

    @Override
    @annotation.Nullable
    public abstract String getPhoneNumber();

    @Override
    @annotation.NonNull
    public abstract String getProviderId();

    @annotation.NonNull
    public abstract MultiFactorUser getMultiFactor();

    @annotation.Nullable
    public abstract TokenTimestamps getMetadata();

    @Override
    @annotation.NonNull
    public abstract String getUid();

    public abstract void setMfaInfo(@annotation.Nullable List<MfaInfo> mfaInfo);

    @annotation.NonNull
    public abstract List<MfaInfo> getMfaInfo();

    @annotation.NonNull
    public abstract List<? extends UserInfo> getProviderData();

    @annotation.Nullable
    public abstract String getTenantId();

    @annotation.NonNull
    public abstract firebase.FirebaseApp getFirebaseApp();

    @annotation.NonNull
    public abstract zzagl getAccountInfo();

    public abstract boolean isAnonymous();

    @annotation.NonNull
    public abstract FirebaseUser copy();

    public abstract void setEnrolledFactors(@annotation.NonNull List<SignInParams> multiFactorInfos);

    @annotation.NonNull
    public abstract String zzd();

    @annotation.NonNull
    public abstract String zze();

    public abstract void setAccountInfo(@annotation.NonNull zzagl newAccountInfo);

    @annotation.NonNull
    public Task<Void> reauthenticate(@annotation.NonNull AuthCredential credential) {
        // A null credential throws NullPointerException before the FirebaseAuth instance is even
        // looked up.
        Preconditions.checkNotNull(credential);
        return FirebaseAuth.getInstance(getFirebaseApp()).w0(this, credential);
    }

    @annotation.NonNull
    public Task<AuthResult> reauthenticateAndRetrieveData(@annotation.NonNull AuthCredential credential) {
        Preconditions.checkNotNull(credential);
        return FirebaseAuth.getInstance(getFirebaseApp()).C0(this, credential);
    }

    @annotation.NonNull
    public Task<Void> sendEmailVerification() {
        // continueWithTask runs the continuation whether or not the token fetch succeeded.
        // SendVerificationContinuation therefore gets the finished token Task and decides what the
        // returned Task holds.
        return FirebaseAuth.getInstance(getFirebaseApp()).b0(this, false).continueWithTask(new SendVerificationContinuation(this));
    }

    @annotation.NonNull
    public Task<Void> reload() {
        return FirebaseAuth.getInstance(getFirebaseApp()).v0(this);
    }

    @annotation.NonNull
    public Task<Void> updatePassword(@annotation.NonNull String newPassword) {
        // checkNotEmpty rejects both null and "". Either one throws IllegalArgumentException, and
        // no request is started.
        Preconditions.checkNotEmpty(newPassword);
        return FirebaseAuth.getInstance(getFirebaseApp()).G0(this, newPassword);
    }

    @annotation.NonNull
    public Task<AuthResult> linkWithCredential(@annotation.NonNull AuthCredential credential) {
        Preconditions.checkNotNull(credential);
        return FirebaseAuth.getInstance(getFirebaseApp()).U(this, credential);
    }

    @annotation.NonNull
    public Task<Void> sendEmailVerification(@annotation.NonNull ActionCodeSettings actionCodeSettings) {
        return FirebaseAuth.getInstance(getFirebaseApp()).b0(this, false).continueWithTask(new SendVerificationWithSettingsContinuation(this, actionCodeSettings));
    }

    @annotation.NonNull
    public Task<Void> verifyBeforeUpdateEmail(@annotation.NonNull String newEmail) {
        // Passes null settings, so the continuation runs without ActionCodeSettings.
        return verifyBeforeUpdateEmail(newEmail, null);
    }

    @annotation.NonNull
    public Task<Void> verifyBeforeUpdateEmail(@annotation.NonNull String newEmail, @annotation.Nullable ActionCodeSettings actionCodeSettings) {
        // Unlike updateEmail, newEmail gets no emptiness check here. It goes to the continuation
        // as given, together with the nullable settings.
        return FirebaseAuth.getInstance(getFirebaseApp()).b0(this, false).continueWithTask(new VerifyBeforeUpdateEmailContinuation(this, newEmail, actionCodeSettings));
    }

    @annotation.NonNull
    public Task<AuthResult> linkWithProvider(@annotation.NonNull Activity activity, @annotation.NonNull FederatedAuthProvider provider) {
        // Checks both arguments, then hands activity, provider and this user to y0.
        // signInWithProvider below has the same shape but uses e0.
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(provider);
        return FirebaseAuth.getInstance(getFirebaseApp()).y0(activity, provider, this);
    }

    @annotation.NonNull
    public Task<AuthResult> updatePhoneNumber(@annotation.NonNull String phoneNumber) {
        // Rejects null or empty numbers before delegating. The result is an AuthResult rather than
        // Void.
        Preconditions.checkNotEmpty(phoneNumber);
        return FirebaseAuth.getInstance(getFirebaseApp()).x0(this, phoneNumber);
    }

    @Deprecated
    @annotation.NonNull
    public Task<Void> updateEmail(@annotation.NonNull String newEmail) {
        // Marked @Deprecated. Unlike verifyBeforeUpdateEmail, it goes straight to D0 without
        // fetching a token first.
        Preconditions.checkNotEmpty(newEmail);
        return FirebaseAuth.getInstance(getFirebaseApp()).D0(this, newEmail);
    }

    @annotation.NonNull
    public Task<Void> updateProfile(@annotation.NonNull MultiFactorInfoList multiFactorInfos) {
        // multiFactorInfos reaches X without a Preconditions check.
        return FirebaseAuth.getInstance(getFirebaseApp()).X(this, multiFactorInfos);
    }

    @annotation.NonNull
    public Task<Void> updatePhoneCredential(@annotation.NonNull UserProfileChangeRequest profileUpdates) {
        // profileUpdates must be non-null; it is then handed to Y along with this user.
        Preconditions.checkNotNull(profileUpdates);
        return FirebaseAuth.getInstance(getFirebaseApp()).Y(this, profileUpdates);
    }

    @annotation.NonNull
    public Task<AuthResult> signInWithProvider(@annotation.NonNull Activity activity, @annotation.NonNull FederatedAuthProvider provider) {
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(provider);
        return FirebaseAuth.getInstance(getFirebaseApp()).e0(activity, provider, this);
    }
}
