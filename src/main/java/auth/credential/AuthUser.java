/*
 * A safe-parcelable user view that exposes a uid, a refresh token, an anonymous flag and a claims
 * map; all but the flag may be null.
 */
package auth.credential;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.Map;

public interface AuthUser extends SafeParcelable {

    @Nullable
    String getUid();

    @Nullable
    String getRefreshToken();

    boolean isAnonymous();

    @Nullable
    Map<String, Object> getClaims();

}
