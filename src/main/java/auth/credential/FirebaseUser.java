package auth.credential;

import android.app.Activity;
import android.net.Uri;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzagl;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

/**
 * A signed-in user. Each concrete operation looks up the FirebaseAuth instance for this user's app
 * and hands itself to it, so the result depends on getFirebaseApp().
 */
public abstract class FirebaseUser extends safeparcel.AbstractSafeParcelable implements UserInfo {

    @androidx.annotation.NonNull
    public abstract FirebaseUser setProviderData(@androidx.annotation.NonNull List<? extends UserInfo> providers);

    @androidx.annotation.NonNull
    public Task<Void> delete() {
        // Each call fetches the instance through getFirebaseApp() instead of caching it.
        return FirebaseAuth.getInstance(getFirebaseApp()).T(this);
    }

    @androidx.annotation.NonNull
    public Task<ParsedToken> getIdToken(boolean forceRefresh) {
        return FirebaseAuth.getInstance(getFirebaseApp()).b0(this, forceRefresh);
    }

    @Override
    @androidx.annotation.Nullable
    public abstract String getDisplayName();

    @Override
    @androidx.annotation.Nullable
    public abstract String getEmail();

    @Override
    @androidx.annotation.Nullable
    public abstract Uri getPhotoUri();

    @androidx.annotation.Nullable
    public abstract List<String> zzg();

    @Override
    @androidx.annotation.Nullable
    public abstract String getPhoneNumber();

    @Override
    @androidx.annotation.NonNull
    public abstract String getProviderId();

    @androidx.annotation.NonNull
    public abstract MultiFactorUser getMultiFactor();

    @androidx.annotation.Nullable
    public abstract TokenTimestamps getMetadata();

    @Override
    @androidx.annotation.NonNull
    public abstract String getUid();

    /**
     * Accepts null, unlike setEnrolledFactors, whose list is marked non-null.
     */
    public abstract void setMfaInfo(@androidx.annotation.Nullable List<MfaInfo> mfaInfo);

    @androidx.annotation.NonNull
    public abstract List<MfaInfo> getMfaInfo();

    @androidx.annotation.NonNull
    public abstract List<? extends UserInfo> getProviderData();

    @androidx.annotation.Nullable
    public abstract String getLanguageCode();

    @androidx.annotation.NonNull
    public abstract firebase.FirebaseApp getFirebaseApp();

    @androidx.annotation.NonNull
    public abstract zzagl getAccountInfo();

    public abstract boolean isAnonymous();

    @androidx.annotation.NonNull
    public abstract FirebaseUser copy();

    public abstract void setEnrolledFactors(@androidx.annotation.NonNull List<SignInParams> multiFactorInfos);

    @androidx.annotation.NonNull
    public abstract String zzd();

    @androidx.annotation.NonNull
    public abstract String zze();

    public abstract void setAccountInfo(@androidx.annotation.NonNull zzagl newAccountInfo);

    @androidx.annotation.NonNull
    public Task<Void> reauthenticate(@androidx.annotation.NonNull AuthCredential credential) {
        // Rejects a null credential here, before any auth instance is fetched.
        Preconditions.checkNotNull(credential);
        return FirebaseAuth.getInstance(getFirebaseApp()).w0(this, credential);
    }

    @androidx.annotation.NonNull
    public Task<AuthResult> reauthenticateAndRetrieveData(@androidx.annotation.NonNull AuthCredential credential) {
        Preconditions.checkNotNull(credential);
        return FirebaseAuth.getInstance(getFirebaseApp()).C0(this, credential);
    }

    @androidx.annotation.NonNull
    public Task<Void> sendEmailVerification() {
        // The token is fetched first without forcing a refresh; the email is sent only from the
        // continuation, after that task completes.
        return FirebaseAuth.getInstance(getFirebaseApp()).b0(this, false).continueWithTask(new SendVerificationContinuation(this));
    }

    @androidx.annotation.NonNull
    public Task<Void> reload() {
        return FirebaseAuth.getInstance(getFirebaseApp()).v0(this);
    }

    @androidx.annotation.NonNull
    public Task<Void> updatePassword(@androidx.annotation.NonNull String newPassword) {
        // Throws on a null or empty password before any request is made.
        Preconditions.checkNotEmpty(newPassword);
        return FirebaseAuth.getInstance(getFirebaseApp()).G0(this, newPassword);
    }

    @androidx.annotation.NonNull
    public Task<AuthResult> linkWithCredential(@androidx.annotation.NonNull AuthCredential credential) {
        Preconditions.checkNotNull(credential);
        return FirebaseAuth.getInstance(getFirebaseApp()).U(this, credential);
    }

    @androidx.annotation.NonNull
    public Task<Void> sendEmailVerification(@androidx.annotation.NonNull ActionCodeSettings actionCodeSettings) {
        // Same token-then-send order as the overload without settings, with the settings passed to
        // the continuation.
        return FirebaseAuth.getInstance(getFirebaseApp()).b0(this, false).continueWithTask(new SendVerificationWithSettingsContinuation(this, actionCodeSettings));
    }

    @androidx.annotation.NonNull
    public Task<Void> verifyBeforeUpdateEmail(@androidx.annotation.NonNull String newEmail) {
        // A null ActionCodeSettings means none are used.
        return verifyBeforeUpdateEmail(newEmail, null);
    }

    @androidx.annotation.NonNull
    public Task<Void> verifyBeforeUpdateEmail(@androidx.annotation.NonNull String newEmail, @androidx.annotation.Nullable ActionCodeSettings actionCodeSettings) {
        // The new email is passed to the continuation, which runs only after the token task
        // completes.
        return FirebaseAuth.getInstance(getFirebaseApp()).b0(this, false).continueWithTask(new VerifyBeforeUpdateEmailContinuation(this, newEmail, actionCodeSettings));
    }

    @androidx.annotation.NonNull
    public Task<AuthResult> linkWithProvider(@androidx.annotation.NonNull Activity activity, @androidx.annotation.NonNull FederatedAuthProvider provider) {
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(provider);
        return FirebaseAuth.getInstance(getFirebaseApp()).y0(activity, provider, this);
    }

    @androidx.annotation.NonNull
    public Task<AuthResult> updatePhoneNumber(@androidx.annotation.NonNull String phoneNumber) {
        // Rejects an empty phone number before delegating.
        Preconditions.checkNotEmpty(phoneNumber);
        return FirebaseAuth.getInstance(getFirebaseApp()).x0(this, phoneNumber);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public Task<Void> updateEmail(@androidx.annotation.NonNull String newEmail) {
        // Rejects an empty email before delegating.
        Preconditions.checkNotEmpty(newEmail);
        return FirebaseAuth.getInstance(getFirebaseApp()).D0(this, newEmail);
    }

    @androidx.annotation.NonNull
    public Task<Void> updateProfile(@androidx.annotation.NonNull MultiFactorInfoList multiFactorInfos) {
        return FirebaseAuth.getInstance(getFirebaseApp()).X(this, multiFactorInfos);
    }

    @androidx.annotation.NonNull
    public Task<Void> updatePhoneCredential(@androidx.annotation.NonNull UserProfileChangeRequest profileUpdates) {
        Preconditions.checkNotNull(profileUpdates);
        return FirebaseAuth.getInstance(getFirebaseApp()).Y(this, profileUpdates);
    }

    @androidx.annotation.NonNull
    public Task<AuthResult> signInWithProvider(@androidx.annotation.NonNull Activity activity, @androidx.annotation.NonNull FederatedAuthProvider provider) {
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(provider);
        return FirebaseAuth.getInstance(getFirebaseApp()).e0(activity, provider, this);
    }
}
