/*
 * A Twitter credential that holds a token and a secret, both checked as non-empty when it is
 * built. It can be copied, written to a safe parcel under ids 1 and 2, or turned into a zzahr
 * request together with an optional id token. Its provider id and name come from
 * TwitterAuthProvider constants.
 */
package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.firebase_auth_api.zzahr;

/**
 * Credential that authenticates a user using a Twitter token and a secret.
 */
@SafeParcelable.Class(creator = "TwitterAuthCredentialCreator")
public class TwitterAuthCredential extends AuthCredential {

    @SafeParcelable.Field(getter = "getToken", id = 1)
    public String token;

    @SafeParcelable.Field(getter = "getSecret", id = 2)
    public String secret;

    @SafeParcelable.Constructor
    public TwitterAuthCredential(
            @NonNull @SafeParcelable.Param(id = 1) String token,
            @NonNull @SafeParcelable.Param(id = 2) String secret) {
        // Preconditions.checkNotEmpty throws on null or empty input, so both fields are set in
        // every instance this constructor makes.
        this.token = Preconditions.checkNotEmpty(token);
        this.secret = Preconditions.checkNotEmpty(secret);
    }

    /** Returns a {@code zzahr} request built from the given credential. */
    public static zzahr toProto(@NonNull TwitterAuthCredential credential,
            @Nullable String idToken) {
        // Only the credential is checked; idToken may be null and is passed through as is.
        Preconditions.checkNotNull(credential);

        // The token fills the second constructor slot, the provider id the third and the secret
        // the fifth, with idToken in the seventh; every other slot is null.
        return new zzahr(
                null,
                credential.token,
                credential.getProviderId(),
                null,
                credential.secret,
                null,
                idToken,
                null,
                null);
    }

    @NonNull
    @Override
    public String getProviderId() {
        return TwitterAuthProvider.PROVIDER_ID;
    }

    @NonNull
    @Override
    public String getProviderName() {
        return TwitterAuthProvider.PROVIDER_NAME;
    }

    @NonNull
    @Override
    public final AuthCredential copy() {
        // Copying goes through the checking constructor again, and the copy holds the same token
        // and secret strings.
        return new TwitterAuthCredential(token, secret);
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        int iPos = SafeParcelWriter.beginObjectHeader(out);
        // These ids must match the @Field and @Param ids above, or the values are read back into
        // the wrong fields.
        SafeParcelWriter.writeString(out, 1, token, false);
        SafeParcelWriter.writeString(out, 2, secret, false);

        SafeParcelWriter.finishObjectHeader(out, iPos);
    }

    @NonNull
    public static final Parcelable.Creator<TwitterAuthCredential> CREATOR = new TwitterAuthCredentialCreator();
}
