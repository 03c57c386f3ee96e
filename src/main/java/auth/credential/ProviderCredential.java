package auth.credential;

/**
 * Adds an optional tenant id to the provider id and access token that the superclass holds.
 */
public final class ProviderCredential extends LogInterceptor {
    @androidx.annotation.Nullable
    public final String tenantId;

    public ProviderCredential(@androidx.annotation.NonNull String providerId, @androidx.annotation.NonNull String accessToken, @androidx.annotation.Nullable String tenantId) {
        super(providerId, accessToken);
        this.tenantId = tenantId;
    }

    @androidx.annotation.Nullable
    public final String getTenantId() {
        return this.tenantId;
    }
}
