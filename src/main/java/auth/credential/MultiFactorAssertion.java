package auth.credential;

public abstract class MultiFactorAssertion {
    /**
     * Identifies which kind of factor this assertion proves.
     */
    @androidx.annotation.NonNull
    public abstract String getFactorId();
}
