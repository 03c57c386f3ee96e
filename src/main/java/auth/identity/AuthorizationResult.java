/*
 * Holds the outcome of an authorization as an immutable safe-parcelable value. It carries an
 * optional server auth code, access token, ID token, GoogleSignInAccount and PendingIntent, plus a
 * required list of granted scopes. The annotated constructor receives the fields by id when
 * reading, and writeToParcel emits the same ids 1 to 6, so the two must stay in step. equals and
 * hashCode cover all six fields.
 */
package auth.identity;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;

@SafeParcelable.Class(creator = "AuthorizationResultCreator")
public final class AuthorizationResult extends AbstractSafeParcelable {
    /**
     * Reads instances back from a Parcel, so it must agree with the field ids written by
     * writeToParcel.
     */
    @NonNull
    public static final Parcelable.Creator<AuthorizationResult> CREATOR = new AuthorizationResultCreator();
    /**
     * The field ids, not the order of declaration, fix the parcel layout, so these fields may be
     * declared in any order.
     */
    @SafeParcelable.Field(getter = "getAccessToken", id = 2)
    @Nullable
    public final String accessToken;
    @SafeParcelable.Field(getter = "getGrantedScopes", id = 4)
    public final List grantedScopes;
    @SafeParcelable.Field(getter = "toGoogleSignInAccount", id = 5)
    @Nullable
    public final GoogleSignInAccount googleSignInAccount;
    @SafeParcelable.Field(getter = "getIdToken", id = 3)
    @Nullable
    public final String idToken;
    @SafeParcelable.Field(getter = "getPendingIntent", id = 6)
    @Nullable
    public final PendingIntent pendingIntent;
    @SafeParcelable.Field(getter = "getServerAuthCode", id = 1)
    @Nullable
    public final String serverAuthCode;

    @SafeParcelable.Constructor
    public AuthorizationResult(@Nullable @SafeParcelable.Param(id = 1) String serverAuthCode, @Nullable @SafeParcelable.Param(id = 2) String accessToken, @Nullable @SafeParcelable.Param(id = 3) String idToken, @NonNull @SafeParcelable.Param(id = 4) List<String> grantedScopes, @Nullable @SafeParcelable.Param(id = 5) GoogleSignInAccount googleSignInAccount, @Nullable @SafeParcelable.Param(id = 6) PendingIntent pendingIntent) {
        this.serverAuthCode = serverAuthCode;
        this.accessToken = accessToken;
        this.idToken = idToken;
        // A null scope list fails fast with a NullPointerException, so getGrantedScopes never
        // returns null; an empty list is accepted.
        this.grantedScopes = Preconditions.checkNotNull(grantedScopes);
        this.pendingIntent = pendingIntent;
        this.googleSignInAccount = googleSignInAccount;
    }

    @Nullable
    public String getAccessToken() {
        return this.accessToken;
    }

    @NonNull
    public List<String> getGrantedScopes() {
        return this.grantedScopes;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Also returns false for null, since instanceof is false for null.
        if (!(obj instanceof AuthorizationResult)) {
            return false;
        }
        AuthorizationResult authorizationResult = (AuthorizationResult) obj;
        // Objects.equal treats two nulls as equal, so two results with the same absent tokens
        // compare equal.
        return Objects.equal(this.serverAuthCode, authorizationResult.serverAuthCode) && Objects.equal(this.accessToken, authorizationResult.accessToken) && Objects.equal(this.idToken, authorizationResult.idToken) && Objects.equal(this.grantedScopes, authorizationResult.grantedScopes) && Objects.equal(this.pendingIntent, authorizationResult.pendingIntent) && Objects.equal(this.googleSignInAccount, authorizationResult.googleSignInAccount);
    }

    @Nullable
    public PendingIntent getPendingIntent() {
        return this.pendingIntent;
    }

    @Nullable
    public String getServerAuthCode() {
        return this.serverAuthCode;
    }

    /**
     * Lets callers test for the PendingIntent without null-checking getPendingIntent.
     */
    public boolean hasPendingIntent() {
        return this.pendingIntent != null;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal results get equal hashes.
        return Objects.hashCode(this.serverAuthCode, this.accessToken, this.idToken, this.grantedScopes, this.pendingIntent, this.googleSignInAccount);
    }

    @Nullable
    public GoogleSignInAccount toGoogleSignInAccount() {
        return this.googleSignInAccount;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Writes a placeholder object header and returns its position, and finishObjectHeader
        // later fills in the size once every field is written.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        // With false, a null value is omitted rather than written, so a reader finds the field
        // absent and keeps its null default.
        SafeParcelWriter.writeString(parcel, 1, getServerAuthCode(), false);
        SafeParcelWriter.writeString(parcel, 2, getAccessToken(), false);
        SafeParcelWriter.writeString(parcel, 3, this.idToken, false);
        SafeParcelWriter.writeStringList(parcel, 4, getGrantedScopes(), false);
        // flags are passed on to the nested writeToParcel calls of the account and the
        // PendingIntent.
        SafeParcelWriter.writeParcelable(parcel, 5, this.googleSignInAccount, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 6, getPendingIntent(), flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
