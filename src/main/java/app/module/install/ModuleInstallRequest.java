/*
 * Holds a checked set of modules to install, with an optional status listener and executor, for
 * passing to ModuleInstallClient.installModules. The nested Builder gathers APIs one at a time and
 * a listener, then build() hands them to the constructor. The constructor rejects a null or empty
 * API list, and it rejects an executor that is set without a listener.
 */
package app.module.install;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * A data container type that includes a list of modules to install, as well as an optional
 * listener to receive status updates.
 */
public final class ModuleInstallRequest {
    /**
     * Never null or empty once constructed. When the request comes from Builder, this is the
     * builder's own list and not a copy, so later addApi calls on that builder also change this
     * request.
     */
    public final List apis;

    @Nullable
    public final Executor executor;

    @Nullable
    public final ModuleInstallStatusListener listener;

    public ModuleInstallRequest(
            List apis,
            ModuleInstallStatusListener listener,
            Executor executor,
            boolean fromBuilder,
            BuilderMarker marker) {
        // A Builder on which addApi was never called fails here when build() runs.
        Preconditions.checkNotNull(apis, "APIs must not be null.");
        Preconditions.checkArgument(!apis.isEmpty(), "APIs must not be empty.");
        // Only an executor without a listener is refused; a listener alone, or neither, passes.
        if (executor != null) {
            Preconditions.checkNotNull(listener, "Listener must not be null when listener executor is set.");
        }
        this.apis = apis;
        this.listener = listener;
        this.executor = executor;
    }

    @NonNull
    public List<OptionalModuleApi> getApis() {
        return this.apis;
    }

    @Nullable
    public ModuleInstallStatusListener getListener() {
        return this.listener;
    }

    @Nullable
    public Executor getExecutor() {
        return this.executor;
    }

    /** Returns a new builder for creating {@link ModuleInstallRequest} instances. */
    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    /** Builder for {@link ModuleInstallRequest} instances. */
    public static class Builder {
        public final List apis = new ArrayList<>();

        @Nullable
        public ModuleInstallStatusListener listener;

        @Nullable
        public Executor executor;

        @NonNull
        @CanIgnoreReturnValue
        public Builder addApi(@NonNull OptionalModuleApi api) {
            apis.add(api);
            return this;
        }

        @NonNull
        @CanIgnoreReturnValue
        public Builder setListener(@NonNull ModuleInstallStatusListener listener) {
            // Delegates with a null executor, so any executor set earlier is cleared.
            return setListenerAndExecutor(listener, null);
        }

        @NonNull
        @CanIgnoreReturnValue
        public Builder setListenerAndExecutor(
                @NonNull ModuleInstallStatusListener listener, @Nullable Executor executor) {
            // Each call replaces both values, so the last call to either setter wins.
            this.listener = listener;
            this.executor = executor;
            return this;
        }

        @NonNull
        public ModuleInstallRequest build() {
            return new ModuleInstallRequest(apis, listener, executor, true, null);
        }
    }
}
