/*
 * Abstract base whose subclasses report, through getFactorId, which second factor an assertion is
 * for.
 */
package auth.credential;

public abstract class MultiFactorAssertion {
    @annotation.NonNull
    public abstract String getFactorId();
}
