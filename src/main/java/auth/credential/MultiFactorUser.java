/*
 * Abstract view of a user's second factors. It lists enrolled factors, gets a session Task,
 * enrolls with an assertion and an optional display name, and unenrolls either by SignInParams or
 * by uid.
 */
package auth.credential;

import com.google.android.gms.tasks.Task;

import java.util.List;

public abstract class MultiFactorUser {
    @annotation.NonNull
    public abstract List<SignInParams> getEnrolledFactors();

    @annotation.NonNull
    public abstract Task<MultiFactorSession> getSession();

    @annotation.NonNull
    public abstract Task<Void> enroll(@annotation.NonNull MultiFactorAssertion assertion, @annotation.Nullable String displayName);

    @annotation.NonNull
    public abstract Task<Void> unenroll(@annotation.NonNull SignInParams multiFactorInfo);

    @annotation.NonNull
    public abstract Task<Void> unenroll(@annotation.NonNull String uid);
}
