package auth.credential;

import androidx.annotation.NonNull;

/**
 * Adds sign-in parameters on top of the access token held by the base class.
 */
public abstract class Credential extends BaseCredential {

    /** Returns the sign-in parameters of this credential. */
    @NonNull
    public abstract SignInParams getSignInParams();
}
