/*
 * Callback holding one FirebaseAuth and one FirebaseUser. The no-argument zza calls P0, calling t0
 * twice to check the condition noted below. The Status form calls J when the code is 17011, 17021
 * or 17005 and otherwise does nothing.
 */
package auth.credential;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

public final class UserSignOutCallback implements internal.AuthStatusCallback {
    public final FirebaseAuth auth;
    public final FirebaseUser user;

    public UserSignOutCallback(FirebaseAuth auth, FirebaseUser user) {
        this.user = user;
        this.auth = auth;
    }

    @Override
    public final void zza() {
        // Acts only if the current user's uid matches this one's.
        if (FirebaseAuth.t0(this.auth) != null && FirebaseAuth.t0(this.auth).getUid().equals(this.user.getUid())) {
            this.auth.P0();
        }
    }

    @Override
    public final void zza(Status status) {
        if (status.getStatusCode() == 17011 || status.getStatusCode() == 17021 || status.getStatusCode() == 17005) {
            this.auth.J();
        }
    }
}
