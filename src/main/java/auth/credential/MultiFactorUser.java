package auth.credential;

import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * Multi-factor operations for one user.
 */
public abstract class MultiFactorUser {
    @androidx.annotation.NonNull
    public abstract List<SignInParams> getEnrolledFactors();

    @androidx.annotation.NonNull
    public abstract Task<MultiFactorSession> getSession();

    @androidx.annotation.NonNull
    public abstract Task<Void> enroll(@androidx.annotation.NonNull MultiFactorAssertion assertion, @androidx.annotation.Nullable String displayName);

    /**
     * One overload takes the factor's info object, the other only its uid.
     */
    @androidx.annotation.NonNull
    public abstract Task<Void> unenroll(@androidx.annotation.NonNull SignInParams multiFactorInfo);

    @androidx.annotation.NonNull
    public abstract Task<Void> unenroll(@androidx.annotation.NonNull String uid);
}
