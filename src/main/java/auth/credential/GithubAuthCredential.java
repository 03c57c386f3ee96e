/*
 * Holds a single token for the "github.com" provider as a parcelable AuthCredential and can turn
 * it into a zzahr verify-assertion request. The token is set in the constructor, which rejects
 * null or empty values. writeToParcel stores it as field 1, so GithubAuthCredentialCreator can
 * rebuild it.
 */
package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzahr;

import safeparcel.SafeParcelable;
import safeparcel.SafeParcelWriter;

@SafeParcelable.Class(creator = "GithubAuthCredentialCreator")
public class GithubAuthCredential extends AuthCredential {
    @annotation.NonNull
    public static final Parcelable.Creator<GithubAuthCredential> CREATOR = new GithubAuthCredentialCreator();
    
    @SafeParcelable.Field(getter = "getToken", id = 1)
    public String token;

    @SafeParcelable.Constructor
    public GithubAuthCredential(@SafeParcelable.Param(id = 1) String token) {
        // checkNotEmpty returns its argument, so the check and the assignment happen in one step.
        // copy() also goes through here, so the token is checked again.
        this.token = Preconditions.checkNotEmpty(token);
    }

    public static zzahr createVerifyAssertion(@annotation.NonNull GithubAuthCredential credential, @annotation.Nullable String pendingToken) {
        Preconditions.checkNotNull(credential);
        // Only the token, the provider id and pendingToken are filled in; every other zzahr
        // argument is null. pendingToken may itself be null.
        return new zzahr((String) null, credential.token, credential.getProviderId(), (String) null, (String) null, (String) null, pendingToken, (String) null, (String) null);
    }

    @Override
    @annotation.NonNull
    public String getProviderId() {
        return "github.com";
    }

    @Override
    @annotation.NonNull
    public String getProviderName() {
        return "github.com";
    }

    @Override
    @annotation.NonNull
    public final AuthCredential copy() {
        return new GithubAuthCredential(this.token);
    }

    @Override
    public void writeToParcel(@annotation.NonNull Parcel parcel, int flags) {
        // The offset returned here must be passed to finishObjectHeader, which then writes the
        // object's total length into the header.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Field id 1 must match the @SafeParcelable.Field id, or the creator will not find the
        // token.
        SafeParcelWriter.writeString(parcel, 1, this.token, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
