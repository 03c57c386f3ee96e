/*
 * Extends LogInterceptor with a nullable tenant id. providerId and accessToken go to the
 * superclass constructor unchanged.
 */
package auth.credential;

public final class ProviderCredential extends LogInterceptor {
    @annotation.Nullable
    public final String tenantId;

    public ProviderCredential(@annotation.NonNull String providerId, @annotation.NonNull String accessToken, @annotation.Nullable String tenantId) {
        super(providerId, accessToken);
        this.tenantId = tenantId;
    }

    @annotation.Nullable
    public final String getTenantId() {
        return this.tenantId;
    }
}
