package auth.credential;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * Result of an authentication.
 */
public interface AuthResult extends SafeParcelable {

    /** Returns the {@link AuthUser} associated with this result. */
    @Nullable
    public AuthUser getUser();

    /** Returns the {@link AuthCredential} associated with this result. */
    @Nullable
    AuthCredential getCredential();

    /** 
     * Returns additional information associated with this result
     * 
     * @return {@link AdditionalInfo} if applicable, null otherwise
     */
    @Nullable
    AdditionalInfo getAdditionalInfo();

}
